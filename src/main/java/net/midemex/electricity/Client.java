/*
 * Client-only entry point that hooks up the mod's client registrations: the menu screen, the
 * machine block entity renderer, the wire entity renderer, fluid models for every fuel, and a
 * setup step. The Guide tooltip listener goes on the game event bus; every other listener goes on
 * the mod bus passed to the constructor.
 */
package net.midemex.electricity;

import dreamcraftnetwork.announcements.AnnouncementAPI;

import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterFluidModelsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = Electricity.ID, dist = Dist.CLIENT)
public class Client {

    public Client(IEventBus modBus) {
        modBus.addListener(this::screens);
        // Tooltips are game events, so this listener goes on the global bus instead of the mod
        // bus.
        NeoForge.EVENT_BUS.addListener(Guide::tooltip);
        modBus.addListener(this::setup);
        modBus.addListener(this::fluids);
        modBus.addListener(this::renderers);
        modBus.addListener(this::entities);
    }

    /**
     * Listens to the same event as renderers; each of the two registers a different renderer.
     */
    private void entities(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(Electricity.LINK.get(), CableRenderer::new);
    }

    // Register the screen for our menu type
    private void screens(RegisterMenuScreensEvent event) {
        event.register(Electricity.MENU.get(), (menu, inventory, title) ->
            new PowerScreen(menu, inventory, title));
    }

    private void setup(FMLClientSetupEvent event) {
        // enqueueWork runs the call on the main thread after the parallel setup phase.
        event.enqueueWork(() -> AnnouncementAPI.initialize(Electricity.ID));
    }

    private void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(Electricity.MACHINE.get(), PowerRenderer::new);
    }

    private void fluids(RegisterFluidModelsEvent event) {
        // Each fuel uses its own texture for both still and flowing liquid.
        for (Electricity.Fuel fuel : Electricity.FUELS.values()) {
            // The texture path is block/ plus the fuel's name under this mod's namespace, and the
            // same model is tied to both the source and the flowing fluid.
            event.register(new FluidModel.Unbaked(
                new Material(Identifier.fromNamespaceAndPath(Electricity.ID, "block/" + fuel.name)),
                new Material(Identifier.fromNamespaceAndPath(Electricity.ID, "block/" + fuel.name)),
                null, null), fuel.source, fuel.flowing);
        }
    }
}
