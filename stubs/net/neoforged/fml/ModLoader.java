// Stand-in for NeoForge's mod loader: finds the @Mod classes of each mod that a neoforge.mods.toml
// declares, constructs them on one mod bus, then posts registration and setup in the game's order.
package net.neoforged.fml;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterFluidModelsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    /** Fluids come before blocks and items, since liquid blocks and buckets take the fluid. */
    private static final List<ResourceKey<? extends Registry<?>>> ORDER = List.of(NeoForgeRegistries.Keys.FLUID_TYPES, Registries.FLUID, Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.ENTITY_TYPE, Registries.MENU, Registries.CREATIVE_MODE_TAB);

    public static IEventBus load(Dist dist) throws Exception {
        // All mods share this one bus; NeoForge gives each mod its own.
        IEventBus bus = BusBuilder.builder().build();
        // Only a public constructor taking the bus alone is used; NeoForge also accepts a
        // ModContainer and a Dist, in any order.
        for (Class<?> c : mods(dist)) c.getConstructor(IEventBus.class).newInstance(bus);
        for (ResourceKey<? extends Registry<?>> key : ORDER) bus.post(new RegisterEvent(key));
        bus.post(new RegisterCapabilitiesEvent());
        if (dist == Dist.CLIENT) {
            bus.post(new EntityRenderersEvent.RegisterRenderers());
            bus.post(new RegisterMenuScreensEvent());
            bus.post(new RegisterFluidModelsEvent());
            bus.post(new FMLClientSetupEvent()).work.forEach(Runnable::run);
        }
        return bus;
    }

    private static List<Class<?>> mods(Dist dist) throws Exception {
        List<Class<?>> found = new ArrayList<>();
        for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            Path file = Path.of(toml.toURI()), root = file.getParent().getParent();
            // The toml is not parsed: each line that starts with modId gives the text inside its
            // first pair of quotes.
            List<String> ids = Files.readAllLines(file).stream().filter(l -> l.trim().startsWith("modId")).map(l -> l.split("\"")[1]).toList();
            try (Stream<Path> classes = Files.walk(root)) {
                for (Path p : classes.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
                    Mod mod = Class.forName(name, false, ModLoader.class.getClassLoader()).getAnnotation(Mod.class);
                    if (mod != null && ids.contains(mod.value()) && List.of(mod.dist()).contains(dist)) found.add(Class.forName(name));
                }
            }
        }
        return found;
    }
}
