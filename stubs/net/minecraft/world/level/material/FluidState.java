// Stand-in for the fluid in a block.
package net.minecraft.world.level.material;

public record FluidState(Fluid fluid, boolean isSource) {
    public boolean is(Fluid f) { return fluid == f; }
}
