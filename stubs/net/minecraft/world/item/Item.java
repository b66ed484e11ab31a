// Stand-in for the game's item, with the data defaults of its properties.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final Map<DataComponentType<?>, Object> components;
    public Item(Properties properties) { components = properties.components; }
    @Override public Item asItem() { return this; }
    /** Nothing here reads stack sizes or crafting remainders. */
    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();
        public Properties stacksTo(int size) { return this; }
        public Properties craftRemainder(Item item) { return this; }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
    }
}
