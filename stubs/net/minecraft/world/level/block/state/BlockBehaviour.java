// Stand-in for the game's block behaviour: what a right-click on a block does.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {}
    /**
     * The game's default returns TRY_WITH_EMPTY_HAND and lets its caller run useWithoutItem; here
     * the call is direct.
     */
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return useWithoutItem(state, level, pos, player, hit); }
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    /**
     * The factory is ignored and the codec is empty.
     */
    protected static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) { return new MapCodec<>() {}; }
    /** Nothing here reads a block's strength, collision or loot. */
    public static class Properties {
        public static Properties of() { return new Properties(); }
        public Properties strength(float strength) { return this; }
        public Properties noOcclusion() { return this; }
        public Properties noCollision() { return this; }
        public Properties noLootTable() { return this; }
    }
}
