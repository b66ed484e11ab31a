// Stand-in for what a block entity renderer copies from its block entity.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.BlockPos;

public class BlockEntityRenderState {
    public BlockPos blockPos = BlockPos.ZERO;
}
