// Stand-in for the game's named data tag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> map = new LinkedHashMap<>();
    public void put(String key, Object value) { map.put(key, value); }
    public Object get(String key) { return map.get(key); }
    public void putString(String key, String value) { put(key, value); }
    public void putInt(String key, int value) { put(key, value); }
    public String getStringOr(String key, String or) { return map.get(key) instanceof String s ? s : or; }
    public int getIntOr(String key, int or) { return map.get(key) instanceof Integer i ? i : or; }
    /**
     * Any value other than a nested CompoundTag is shared with the copy; the game copies every
     * tag.
     */
    public CompoundTag copy() { CompoundTag c = new CompoundTag(); map.forEach((k, v) -> c.put(k, v instanceof CompoundTag t ? t.copy() : v)); return c; }
}
