/*
 * Checks the client-side pieces: the wire renderer's vertices, the machine renderer's rotor, each
 * fuel's fluid models and textures, and machine state surviving save and sync tags. The two draw
 * helpers run a renderer's create, extract and submit steps at partial tick 0 into a fresh
 * collector and return the vertex positions gathered, so the assertions compare plain lists.
 */
package net.midemex.electricity;

import static net.midemex.electricity.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import dreamcraftnetwork.announcements.AnnouncementAPI;
import java.util.List;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterFluidModelsEvent;

/**
 * Renderers are handled through raw types so one helper fits any entity or block entity.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class ClientTest {
    final Game g = new Game();
    static List<Vector3f> draw(EntityRenderer r, CableLink link) { var s = r.createRenderState(); r.extractRenderState(link, s, 0); SubmitNodeCollector c = new SubmitNodeCollector(); r.submit(s, new PoseStack(), c, new CameraRenderState()); return c.vertices.positions; }
    // Block-entity extraction takes a camera position, ZERO here, and a null last argument.
    static List<Vector3f> draw(BlockEntityRenderer r, PowerEntity e) { var s = r.createRenderState(); r.extractRenderState(e, s, 0, Vec3.ZERO, null); SubmitNodeCollector c = new SubmitNodeCollector(); r.submit(s, new PoseStack(), c, new CameraRenderState()); return c.vertices.positions; }

    @Test void theWireRendererDrawsASaggingWireSeenFromBothSides() {
        g.place("battery", at(0, 64, 0)); g.place("battery", at(10, 64, 0));
        var c = g.player(new ItemStack(Electricity.CABLE.get()), true); click(c, at(0, 64, 0)); click(c, at(10, 64, 0));
        CableLink link = g.all(CableLink.class).get(0);
        EntityRenderer r = EntityRenderersEvent.ENTITY_RENDERERS.get(Electricity.LINK.get()).create(null);
        List<Vector3f> v = draw(r, link);
        // The factor 8 is one quad of four vertices followed by the same four in reverse, which is
        // why vertex 0 matches vertex 7.
        assertEquals(20 * 2 * 8, v.size());
        // Between batteries 10 blocks apart the wire sags to about 0.35 below its ends.
        assertEquals(-0.35, v.stream().mapToDouble(p -> p.y).min().getAsDouble(), 0.02);
        assertEquals(v.get(0), v.get(7)); // each quad again in reverse
        assertTrue(r.shouldRender(link, null, 0, 0, 0));
        // Re-sets the ends only 0.005 apart, for which the renderer submits no vertices.
        link.setup(link.a, 1, Vec3.ZERO, link.b, 1, new Vec3(0.005, 0, 0));
        assertEquals(0, draw(r, link).size());
    }

    @Test void theRotorTurnsWithGameTimeOnlyWhileActive() {
        PowerEntity wind = g.place("wind_generator", at(0, 70, 0)), water = g.place("water_generator", at(5, 64, 0)), bat = g.place("battery", at(9, 64, 0));
        BlockEntityRenderer r = EntityRenderersEvent.BLOCK_ENTITY_RENDERERS.get(Electricity.MACHINE.get()).create(null);
        // Snapshots are taken one tick in; drawing again after a second tick shows which rotor
        // moves.
        g.tick(1); List<Vector3f> now = draw(r, wind), idle = draw(r, water);
        g.tick(1);
        // The rotor has 72 vertices, and the wind generator's vertices change as game time
        // advances.
        assertEquals(72, now.size()); assertNotEquals(now, draw(r, wind));
        // The water generator draws identically both times, with a known first vertex.
        assertEquals(idle, draw(r, water)); assertTrue(idle.get(0).equals(new Vector3f(0.44f, -0.15f, -0.11f), 1e-5f));
        // A battery has no rotor, so nothing is drawn.
        assertEquals(0, draw(r, bat).size());
    }

    @Test void fuelsGetTheirTexturedFluidModelsAndSetupStartsAnnouncements() {
        for (Electricity.Fuel f : Electricity.FUELS.values()) for (var fluid : List.of(f.source.get(), f.flowing.get())) {
            FluidModel.Unbaked m = RegisterFluidModelsEvent.MODELS.get(fluid);
            Identifier tex = m.stillMaterial().texture();
            // Still and flowing fluids both use the fuel's own block texture.
            assertEquals(List.of("dreamcraftelectricity:block/" + f.name, tex), List.of(tex.toString(), m.flowingMaterial().texture()));
            // The texture must exist as a PNG on the test classpath.
            assertNotNull(getClass().getResource("/assets/" + tex.getNamespace() + "/textures/" + tex.getPath() + ".png"), tex.toString());
        }
        // Mod setup initialized the announcements API once, with this mod's id.
        assertEquals(List.of("dreamcraftelectricity"), AnnouncementAPI.INITIALIZED);
    }

    @Test void machinesKeepTheirStateThroughSavingAndTheUpdateTag() {
        PowerEntity d = g.place("distillation_controller", at(0, 64, 0));
        d.energy.set(70_000); d.put("crude_oil", 500); d.add(1, "gasoline", 600); d.progress = 42; d.selection = 2; d.active = true;
        CompoundTag saved = d.saveWithoutMetadata(null);
        // Checks both the saved tag and the tag the update packet carries to clients.
        for (CompoundTag tag : List.of(saved, ((ClientboundBlockEntityDataPacket) d.getUpdatePacket()).getTag())) {
            PowerEntity copy = load(d, tag);
            assertEquals(List.of(70_000, 500, "crude_oil", 600, "gasoline", 42, 2, true), List.of(copy.energy.getAmountAsInt(), copy.amount(0), copy.tankFuel(0), copy.amount(1), copy.tankFuel(1), copy.progress, copy.selection, copy.active));
        }
        saved.putInt("Progress", 150); saved.putInt("Selection", 7);
        // Loading clamps progress 150 to 99, and selection 7 comes back as 1.
        assertEquals(List.of(99, 1), List.of(load(d, saved).progress, load(d, saved).selection));
        // Negative progress loads as 0.
        saved.putInt("Progress", -5); assertEquals(0, load(d, saved).progress);
    }
    // Builds a new entity at the same position and state, then loads the tag into it.
    static PowerEntity load(PowerEntity like, CompoundTag tag) { PowerEntity e = new PowerEntity(like.getBlockPos(), like.getBlockState()); e.loadWithComponents(new ValueInput(tag)); return e; }
}
