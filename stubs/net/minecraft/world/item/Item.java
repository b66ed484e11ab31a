// Stand-in for the game's item, with the data defaults of its properties.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final Map<DataComponentType<?>, Object> components;
    public Item(Properties properties) { components = properties.components; }
    @Override public Item asItem() { return this; }
    /** Whether a sneaking player holding this still reaches the block's use. */
    public boolean doesSneakBypassUse(ItemStack stack, LevelReader level, BlockPos pos, Player player) { return false; }
    /** Nothing here reads stack sizes or crafting remainders. */
    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();
        public Properties stacksTo(int size) { return this; }
        public Properties craftRemainder(Item item) { return this; }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
    }
}
