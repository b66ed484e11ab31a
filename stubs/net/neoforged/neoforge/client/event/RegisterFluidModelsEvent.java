// Stand-in for NeoForge's fluid model registration; the models are kept by fluid.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.Event;

public class RegisterFluidModelsEvent extends Event {
    public static final Map<Fluid, FluidModel.Unbaked> MODELS = new HashMap<>();
    @SafeVarargs
    public final void register(FluidModel.Unbaked model, Supplier<? extends Fluid>... fluids) { for (Supplier<? extends Fluid> f : fluids) MODELS.put(f.get(), model); }
}
