// Stand-in for the game's save writer, over a CompoundTag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public record ValueOutput(CompoundTag tag) {
    public ValueOutput child(String key) { CompoundTag child = new CompoundTag(); tag.put(key, child); return new ValueOutput(child); }
    public void putInt(String key, int value) { tag.put(key, value); }
    public void putDouble(String key, double value) { tag.put(key, value); }
    public void putBoolean(String key, boolean value) { tag.put(key, value); }
    public void putString(String key, String value) { tag.put(key, value); }
}
