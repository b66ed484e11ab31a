// Stand-in for a block in the level, with its fluid.
package net.minecraft.world.level.block.state;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public record BlockState(Block getBlock, FluidState getFluidState) {
    public boolean is(Block block) { return getBlock == block; }
    public boolean isAir() { return getBlock == Blocks.AIR; }
    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) { return getBlock.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit); }
}
