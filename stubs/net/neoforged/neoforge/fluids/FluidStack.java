// Stand-in for an amount of a fluid.
package net.neoforged.neoforge.fluids;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/**
 * Unlike NeoForge's FluidStack, this holds no data components.
 */
public record FluidStack(Fluid getFluid, int getAmount) {
    public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);
    public boolean isEmpty() { return getFluid == Fluids.EMPTY || getAmount <= 0; }
}
