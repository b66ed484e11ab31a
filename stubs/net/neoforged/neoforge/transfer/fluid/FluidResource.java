// Stand-in for NeoForge's fluid resource: a fluid without an amount.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public record FluidResource(Fluid getFluid) {
    public static final FluidResource EMPTY = new FluidResource(Fluids.EMPTY);
    public static FluidResource of(Fluid fluid) { return new FluidResource(fluid); }
    public boolean isEmpty() { return getFluid == Fluids.EMPTY; }
}
