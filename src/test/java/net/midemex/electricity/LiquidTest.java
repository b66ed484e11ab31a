/*
 * Covers fluid handling on machines: tank towers, buckets, jerry cans and the fluid capability
 * each machine exposes. Fluid goes in either through the capability, via insert() inside a root
 * transaction, or through player clicks. Results are read back from the machine's tanks and status
 * line and from the player's hand and inventory.
 */
package net.midemex.electricity;

import static net.midemex.electricity.Game.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

class LiquidTest {
    final Game g = new Game();
    /**
     * Unsided fluid capability at pos, or null where the block offers none.
     */
    ResourceHandler<FluidResource> cap(BlockPos pos) { return g.level.getCapability(Capabilities.Fluid.BLOCK, pos, null); }
    static FluidResource fuel(String name) { return FluidResource.of(Electricity.FUELS.get(name).source.get()); }
    /**
     * Without commit, closing the transaction rolls the insert back, so the return value is only
     * what would be accepted.
     */
    static int insert(ResourceHandler<FluidResource> h, int tank, String fuel, int amount, boolean commit) { try (Transaction tx = Transaction.openRoot()) { int n = h.insert(tank, fuel(fuel), amount, tx); if (commit) tx.commit(); return n; } }

    @Test void aTankTowerHoldsPerBlockAndEverySegmentReachesItsController() {
        PowerEntity ctl = g.place("tank_controller", at(0, 64, 0));
        for (int y = 65; y <= 67; y++) g.place("tank_segment", at(0, y, 0));
        // Through the top segment the four-block tower takes 128000 of 200000 gasoline, 32000 per
        // block, and a second fuel then gets 0.
        assertEquals(List.of(128_000, 0), List.of(insert(cap(at(0, 67, 0)), 0, "gasoline", 200_000, true), insert(cap(at(0, 66, 0)), 0, "diesel", 1000, true)));
        ServerPlayer p = g.player(new ItemStack(Items.BUCKET), false);
        // An empty bucket on a middle segment draws 1000 from the controller.
        click(p, at(0, 66, 0));
        assertTrue(p.getMainHandItem().is(bucket("gasoline"))); assertEquals(127_000, ctl.amount(0));
        // Removing the top segment leaves 127000 stored over the new 96000 limit; nothing more is
        // accepted, and the status shows the overfill.
        g.set(at(0, 67, 0), Blocks.AIR);
        assertEquals(List.of(127_000, 0, "Tank Controller: 0 FE | Gasoline 127000 mB / 96000 mB (3 blocks) [IDLE]"), List.of(ctl.amount(0), insert(cap(at(0, 64, 0)), 0, "gasoline", 1, true), ctl.status()));
        PowerEntity lone = g.place("tank_segment", at(5, 64, 0));
        // A segment joined to no controller has no capability, and the click leaves the full
        // bucket unpoured.
        click(p, lone.getBlockPos());
        assertNull(cap(lone.getBlockPos())); assertTrue(p.getMainHandItem().is(bucket("gasoline")));
    }

    @Test void bucketsPourAndTakeOnlyWholeThousands() {
        PowerEntity fg = g.place("fuel_generator", at(0, 64, 0)), dist = g.place("distillation_controller", at(3, 64, 0)), tank = g.place("tank_controller", at(6, 64, 0));
        ServerPlayer p = g.player(new ItemStack(bucket("gasoline")), false);
        click(p, fg.getBlockPos());
        assertEquals(1000, fg.amount(0)); assertTrue(p.getMainHandItem().is(Items.BUCKET));
        // The fuel generator refuses crude, so the bucket stays full.
        p.setItemInHand(MAIN_HAND, new ItemStack(bucket("crude_oil"))); click(p, fg.getBlockPos());
        assertTrue(p.getMainHandItem().is(bucket("crude_oil")));
        click(p, dist.getBlockPos()); assertEquals(1000, dist.amount(0));
        // At 15500 the generator has no room for a whole 1000 more, so nothing is poured and the
        // bucket is kept.
        fg.add(0, "gasoline", 14_500); p.setItemInHand(MAIN_HAND, new ItemStack(bucket("gasoline"))); click(p, fg.getBlockPos());
        assertEquals(15_500, fg.amount(0)); assertTrue(p.getMainHandItem().is(bucket("gasoline")));
        tank.put("diesel", 2500); p.setItemInHand(MAIN_HAND, new ItemStack(Items.BUCKET, 3));
        // One of the three buckets is filled from 2500 diesel, and the filled one goes to the
        // first free slot, 1.
        click(p, tank.getBlockPos());
        assertEquals(2, p.getMainHandItem().getCount()); assertTrue(p.getInventory().getItem(1).is(bucket("diesel")));
        // Fills slots 2 to 35 so the inventory has no room.
        for (int i = 2; i < 36; i++) p.getInventory().setItem(i, new ItemStack(Items.STICK));
        click(p, tank.getBlockPos());
        // With nowhere to put it, the filled bucket drops as an item.
        assertTrue(g.drops().get(0).getItem().is(bucket("diesel")));
        // The 500 left is under one bucket, so the click takes nothing.
        click(p, tank.getBlockPos()); assertEquals(List.of(500, 1), List.of(tank.amount(0), p.getMainHandItem().getCount()));
        // the distillation controller fills the chosen output; creative players keep their buckets
        dist.add(2, "diesel", 1000); dist.selection = 2;
        // The creative empty bucket draws the selected output, tank 2, dry.
        ServerPlayer c = g.player(new ItemStack(Items.BUCKET), true); click(c, dist.getBlockPos());
        // Crude poured by a creative player lands in input tank 0 and the bucket stays in hand.
        c.setItemInHand(MAIN_HAND, new ItemStack(bucket("crude_oil"))); click(c, dist.getBlockPos());
        assertEquals(List.of(2000, 0), List.of(dist.amount(0), dist.amount(2))); assertTrue(c.getMainHandItem().is(bucket("crude_oil")));
    }

    @Test void jerryCansDrawPourAndNeverMixFuels() {
        PowerEntity tank = g.place("tank_controller", at(0, 64, 0)), fg = g.place("fuel_generator", at(3, 64, 0));
        tank.put("gasoline", 3000);
        ItemStack can = new ItemStack(item("jerry_can_1000"));
        ServerPlayer p = g.player(can, false);
        click(p, tank.getBlockPos());
        // A 1000-capacity can fills from the tank and names its fuel and amount.
        assertEquals(List.of("gasoline", 1000, "Gasoline - 1000 mB", 2000), List.of(JerryCan.fuel(can), JerryCan.amount(can), can.getHoverName().getString(), tank.amount(0)));
        assertEquals("Jerry can: 1000 / 1000 mB; Tank Controller: 0 FE | Gasoline 2000 mB / 32000 mB (1 blocks) [IDLE]", said(p));
        // Without sneaking the can empties into the generator.
        click(p, fg.getBlockPos());
        assertEquals(List.of(0, "Empty Jerry Can", 1000), List.of(JerryCan.amount(can), can.getHoverName().getString(), fg.amount(0)));
        // fill sets the can to 300 gasoline; sneaking draws from the tank, topping the can to 1000
        // and leaving 2000 - 700 = 1300.
        JerryCan.fill(can, "gasoline", 300); p.setShiftKeyDown(true); click(p, tank.getBlockPos());
        assertEquals(List.of(1000, 1300), List.of(JerryCan.amount(can), tank.amount(0)));
        // fill replaces the contents with 200 diesel; neither a sneaking draw nor a plain pour
        // then moves fuel between the diesel can and the gasoline tank.
        JerryCan.fill(can, "diesel", 200); click(p, tank.getBlockPos()); p.setShiftKeyDown(false); click(p, tank.getBlockPos());
        assertEquals(List.of("diesel", 200, 1300), List.of(JerryCan.fuel(can), JerryCan.amount(can), tank.amount(0)));
    }

    @Test void theFluidCapabilityKeepsWhatEachMachineAccepts() {
        g.place("fuel_generator", at(0, 64, 0)); PowerEntity dist = g.place("distillation_controller", at(3, 64, 0)), pump = g.place("oil_pump", at(6, 64, 0)); g.place("battery", at(9, 64, 0));
        var fg = cap(at(0, 64, 0)); var d = cap(at(3, 64, 0)); var p = cap(at(6, 64, 0));
        // Generator tank 0 takes diesel but not crude and tank 1 takes no diesel; distillation
        // tank 0 takes crude only; the pump accepts no inserted crude.
        assertEquals(List.of(0, 500, 0, 0, 500, 0), List.of(insert(fg, 0, "crude_oil", 500, true), insert(fg, 0, "diesel", 500, true), insert(fg, 1, "diesel", 500, true), insert(d, 0, "gasoline", 500, true), insert(d, 0, "crude_oil", 500, true), insert(p, 0, "crude_oil", 500, true)));
        // A simulated 700 reports the full amount while the stored 500 stays.
        assertEquals(List.of(700, 500), List.of(insert(d, 0, "crude_oil", 700, false), dist.amount(0)));
        pump.add(0, "crude_oil", 800);
        // The pump gives no gasoline but 300 of its 800 crude, leaving 500.
        try (Transaction tx = Transaction.openRoot()) { assertEquals(List.of(0, 300), List.of(p.extract(0, fuel("gasoline"), 300, tx), p.extract(0, fuel("crude_oil"), 300, tx))); tx.commit(); }
        // A battery has no fluid capability.
        assertEquals(500, pump.amount(0)); assertNull(cap(at(9, 64, 0)));
    }
}
