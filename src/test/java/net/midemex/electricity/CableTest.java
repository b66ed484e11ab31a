/*
 * Exercises the cable item and the wire entities it creates, through right-clicks routed by the
 * shared Game harness. Setup wires are laid by a creative player holding one cable through wire(),
 * so they cost nothing, while survival players check cable cost, chat replies and drops. The power
 * tests tick the level once and read stored energy to see how each wire moves power between
 * generators, consumers, batteries and foreign handlers kept in the static HANDLERS map. A last
 * test round-trips a wire through save and load.
 */
package net.midemex.electricity;

import static net.midemex.electricity.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

class CableTest {
    /**
     * JUnit builds a new instance for each test, so each test starts with its own level.
     */
    final Game g = new Game();
    final ServerPlayer creative = g.player(new ItemStack(Electricity.CABLE.get()), true);

    /**
     * Clicks both ends with the creative player, asserts the wire joined, and returns the last
     * link the level lists, which the tests take to be the one just made.
     */
    CableLink wire(BlockPos a, BlockPos b) { click(creative, a); click(creative, b); assertEquals("Wire connected.", said(creative)); return g.all(CableLink.class).get(g.all(CableLink.class).size() - 1); }
    /**
     * Places a foreign block at pos and registers a SimpleEnergyHandler built with capacity for
     * both constructor arguments and filled to amount; it stays in the static map until a test
     * replaces or removes it.
     */
    SimpleEnergyHandler other(BlockPos pos, int capacity, int amount) { g.set(pos, OTHER); SimpleEnergyHandler h = new SimpleEnergyHandler(capacity, capacity); h.set(amount); HANDLERS.put(pos, h); return h; }

    @Test void twoClicksWireTheClickPointsAndUseOneCable() {
        BlockPos a = at(0, 64, 0), b = at(5, 64, 0), c = at(0, 64, 5);
        g.place("battery", a); g.place("battery", b); g.place("battery", c);
        ServerPlayer p = g.player(new ItemStack(Electricity.CABLE.get(), 2), false);
        click(p, a); assertEquals("Wire started. Right-click the other block.", said(p));
        click(p, b); assertEquals("Wire connected.", said(p));
        CableLink link = g.all(CableLink.class).get(0);
        // Both sides are 1, the index of the up face that every helper click hits.
        assertEquals(List.of(a, b, 1, 1), List.of(link.a, link.b, link.sideA, link.sideB));
        // The click point is the top-face centre (0.5, 65.0, 0.5), and the link sits 0.02 above
        // it, hence y 65.02.
        assertEquals(0.5, link.position().x, 1e-9); assertEquals(65.02, link.position().y, 1e-9);
        // delta runs from a to b, 5 blocks in x, and the survival stack of 2 drops to 1.
        assertEquals(5, link.delta().x, 1e-6); assertEquals(1, p.getMainHandItem().getCount());
        // an empty main hand uses the cable in the off hand; a creative player keeps it
        ServerPlayer q = g.player(ItemStack.EMPTY, true); q.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Electricity.CABLE.get()));
        // The click helper passes the main-hand stack, which is empty here, yet the wire still
        // joins and the off-hand cable is kept.
        click(q, a); click(q, c); assertEquals("Wire connected.", said(q));
        assertEquals(1, q.getOffhandItem().getCount()); assertEquals(2, g.all(CableLink.class).size());
        // a block with only an unsided handler takes the wire on side 6
        g.set(at(9, 64, 0), UNSIDED); HANDLERS.put(at(9, 64, 0), new SimpleEnergyHandler(10, 10));
        // That handler answers only a null side, so the wire records side 6, one past the face
        // indexes 0 to 5.
        assertEquals(6, wire(b, at(9, 64, 0)).sideB);
    }

    @Test void mistakesAreToldAndCostNoCable() {
        BlockPos a = at(0, 64, 0), b = at(5, 64, 0), far = at(30, 64, 0);
        g.place("battery", a); g.place("battery", b); g.place("battery", far); g.set(at(2, 64, 0), Blocks.STONE); g.place("tank_controller", at(3, 64, 3));
        ServerPlayer p = g.player(new ItemStack(Electricity.CABLE.get(), 5), false);
        // Stone has no energy handler, and the tank controller is refused the same way.
        click(p, at(2, 64, 0)); assertEquals("This block does not take or give power.", said(p));
        click(p, at(3, 64, 3)); assertEquals("This block does not take or give power.", said(p));
        // Clicking the started block again cancels rather than wiring a block to itself.
        click(p, a); click(p, a); assertEquals("Wire cancelled.", said(p));
        // a to far is 30 blocks, over the 24-block reach; the start at a survives the refusal, so
        // the next click on b completes a-b.
        click(p, a); click(p, far); assertEquals("Too far: wires reach 24 blocks. Click a nearer block or start again.", said(p));
        click(p, b); assertEquals("Wire connected.", said(p));
        // The pair counts as already wired in either order.
        click(p, b); click(p, a); assertEquals("Those blocks are already wired.", said(p));
        click(p, a); click(p, b); assertEquals("Those blocks are already wired.", said(p));
        // After 6001 ticks the start at a has lapsed, so b begins a fresh wire.
        click(p, a); g.tick(6001); click(p, b); assertEquals("Wire started. Right-click the other block.", said(p));
        // Replaces the pending start with one recorded in the Nether; a start from another
        // dimension is ignored, so clicking a begins anew.
        CableItem.PENDING.put(p.getUUID(), new CableItem.Pending(Level.NETHER, b, 1, Vec3.atCenterOf(b), g.level.getGameTime()));
        click(p, a); assertEquals("Wire started. Right-click the other block.", said(p));
        // Of all these clicks only the one joined wire took a cable, 5 down to 4.
        assertEquals(4, p.getMainHandItem().getCount()); assertEquals(1, g.all(CableLink.class).size());
    }

    @Test void sneakClickRemovesTheBlocksWiresAndDropsCableForSurvival() {
        BlockPos a = at(0, 64, 0), b = at(5, 64, 0), c = at(0, 64, 5);
        g.place("battery", a); g.place("battery", b); g.place("battery", c);
        wire(a, b); wire(c, a); wire(b, c);
        ServerPlayer p = g.player(new ItemStack(Electricity.CABLE.get()), false);
        // p has a pending start at b before the sneak-click.
        click(p, b); p.setShiftKeyDown(true);
        // Sneak-clicking a removes its two wires, a-b and c-a, and leaves two dropped items.
        click(p, a); assertEquals("Removed 2 wires.", said(p)); assertEquals(2, g.drops().size());
        // The removal also cleared p's start at b; otherwise this click would report b-c as
        // already wired.
        p.setShiftKeyDown(false); click(p, c); assertEquals("Wire started. Right-click the other block.", said(p));
        p.setShiftKeyDown(true); click(p, a); assertEquals("No wires on this block.", said(p));
        // A creative sneak-click removes the last wire, b-c, words the reply in the singular, and
        // drops nothing.
        creative.setShiftKeyDown(true); click(creative, c); assertEquals("Removed 1 wire.", said(creative));
        assertEquals(2, g.drops().size()); assertTrue(g.all(CableLink.class).isEmpty());
    }

    @Test void wiresMovePowerFromProducersAndIntoConsumers() {
        PowerEntity gen = g.place("creative_generator", at(0, 64, 0)), bat = g.place("battery", at(4, 64, 0)), pump = g.place("oil_pump", at(8, 64, 0)), dist = g.place("distillation_controller", at(12, 64, 0)), gen2 = g.place("creative_generator", at(16, 64, 0)), wind = g.place("wind_generator", at(20, 64, 0));
        g.set(at(20, 70, 0), Blocks.STONE);
        wire(bat, gen); wire(pump, bat); wire(gen2, wind); wire(pump, dist);
        bat.energy.set(10_000); pump.energy.set(500);
        g.tick(1);
        // The battery takes 2048 from the generator and passes 2048 on to the pump, netting zero.
        assertEquals(10_000 + 2048 - 2048, bat.energy.getAmountAsInt());
        assertEquals(500 + 2048, pump.energy.getAmountAsInt());
        // No power runs from pump to distillation controller or from generator into wind
        // generator, though both pairs are wired.
        assertEquals(0, dist.energy.getAmountAsInt()); assertEquals(0, wind.energy.getAmountAsInt());
    }
    private CableLink wire(PowerEntity a, PowerEntity b) { return wire(a.getBlockPos(), b.getBlockPos()); }

    @Test void batteriesAndOtherBlocksLevelOutOrGive() {
        PowerEntity bat = g.place("battery", at(0, 64, 0)), adv = g.place("battery_advanced", at(4, 64, 0)), full = g.place("battery", at(8, 64, 0)), eq = g.place("battery", at(12, 64, 0));
        // fuller holds 90 of 100, x holds 500 of 1000, and refuses holds 100 but its insert always
        // returns 0.
        SimpleEnergyHandler fuller = other(at(0, 64, 4), 100, 90), x = other(at(20, 64, 0), 1000, 500), refuses = new SimpleEnergyHandler(1000, 1000) { @Override public int insert(int amount, Transaction tx) { return 0; } };
        refuses.set(100); g.set(at(24, 64, 0), OTHER); HANDLERS.put(at(24, 64, 0), refuses);
        wire(at(0, 64, 4), bat.getBlockPos()); wire(bat, adv); wire(full, eq); wire(at(20, 64, 0), at(24, 64, 0));
        bat.energy.set(10_000); adv.energy.set(200_000); full.energy.set(50_000); eq.energy.set(50_000);
        g.tick(1);
        assertEquals(100, fuller.getAmountAsInt()); // a battery gives to another mod's block, however full
        assertEquals(10_000 - 10 + 2048, bat.energy.getAmountAsInt()); // the fuller advanced battery gives, within the basic's limit
        // Equal batteries move nothing between them.
        assertEquals(50_000, full.energy.getAmountAsInt());
        assertEquals(600, x.getAmountAsInt()); assertEquals(0, refuses.getAmountAsInt()); // nothing went to the emptier one, so it gave instead
    }

    @Test void replacingAnEndBreaksTheWireAndAMissingHandlerPausesIt() {
        PowerEntity gen = g.place("creative_generator", at(0, 64, 0)); g.place("battery", at(4, 64, 0));
        SimpleEnergyHandler h = other(at(0, 64, 4), 100_000, 0);
        wire(at(0, 64, 0), at(4, 64, 0)); wire(at(0, 64, 0), at(0, 64, 4));
        // Pulls the foreign handler and turns the battery end into stone before the next tick.
        HANDLERS.remove(at(0, 64, 4)); g.set(at(4, 64, 0), Blocks.STONE);
        g.tick(1);
        // The generator-battery wire broke and dropped one cable even though a creative player
        // laid it, while the handler-less wire stays.
        assertEquals(1, g.all(CableLink.class).size()); assertEquals(1, g.drops().size());
        assertTrue(g.drops().get(0).getItem().is(Electricity.CABLE.get()));
        // Restoring the handler resumes the paused wire, which moves 2048 on that tick.
        HANDLERS.put(at(0, 64, 4), h); g.tick(1);
        assertEquals(2048, h.getAmountAsInt()); assertEquals(2048, gen.energy.getAmountAsInt());
    }

    @Test void aSavedWireLoadsWithItsEndsAndFullBox() {
        g.place("battery", at(5, 70, 5)); g.place("battery", at(0, 64, 0));
        CableLink link = wire(at(5, 70, 5), at(0, 64, 0));
        // Round-trips the link through a tag into a fresh entity.
        CompoundTag tag = new CompoundTag(); link.saveWithoutId(new ValueOutput(tag));
        CableLink copy = new CableLink(Electricity.LINK.get(), g.level); copy.load(new ValueInput(tag));
        assertEquals(List.of(link.a, link.b, link.sideA, link.sideB, link.keyA, link.keyB, link.delta().toString(), link.getBoundingBox()), List.of(copy.a, copy.b, copy.sideA, copy.sideB, copy.keyA, copy.keyB, copy.delta().toString(), copy.getBoundingBox()));
        // The ends differ by 5 in x, and the loaded box is 0.4 wider than that span.
        assertEquals(5.4, copy.getBoundingBox().maxX() - copy.getBoundingBox().minX(), 1e-6);
        // keyA holds the registry id of the block at end a.
        assertEquals("dreamcraftelectricity:battery", copy.keyA);
    }
}
