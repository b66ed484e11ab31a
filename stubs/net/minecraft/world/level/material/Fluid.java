// Stand-in for the game's fluid: a source or a flowing one.
package net.minecraft.world.level.material;

public class Fluid {
    private final boolean source;
    public Fluid(boolean source) { this.source = source; }
    public FluidState defaultFluidState() { return new FluidState(this, source); }
    /**
     * Identity only; in the game, water and flowing water count as the same.
     */
    public boolean isSame(Fluid fluid) { return fluid == this; }
}
