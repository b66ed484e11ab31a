// Stand-in for NeoForge's capabilities that the mod uses.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;

public class Capabilities {
    public static class Energy { public static final BlockCapability<EnergyHandler, Direction> BLOCK = new BlockCapability<>(); }
    public static class Fluid { public static final BlockCapability<ResourceHandler<FluidResource>, Direction> BLOCK = new BlockCapability<>(); }
}
