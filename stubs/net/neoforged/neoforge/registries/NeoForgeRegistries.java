// Stand-in for NeoForge's own registry keys.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.fluids.FluidType;

public class NeoForgeRegistries {
    public static class Keys { public static final ResourceKey<Registry<FluidType>> FLUID_TYPES = Registries.key("neoforge_fluid_type"); }
}
