// Stand-in for a liquid's block: its state holds the liquid's source.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public class LiquidBlock extends Block {
    private final BlockState state;
    public LiquidBlock(Fluid fluid, Properties properties) { super(properties); state = new BlockState(this, fluid.defaultFluidState()); }
    @Override public BlockState defaultBlockState() { return state; }
}
