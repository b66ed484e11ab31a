// Stand-in for a game registry: each object with its Identifier, both ways.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new HashMap<>();
    /**
     * Accepts entries at any time, while the game's registries freeze after loading.
     */
    public static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        if (registry.byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate id " + id);
        registry.ids.put(value, id); return value;
    }
    public Identifier getKey(T value) { return ids.get(value); }
    public T getValue(Identifier id) { return byId.get(id); }
}
