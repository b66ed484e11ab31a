/*
 * Drives the oil chain in a Game level: oil pumps draining shale and crude blocks below them,
 * plastic clicked into crude, distillation controllers under columns turning crude into fuels and
 * bitumen, and sticks choosing the collected output. Each test sets energy and tank contents
 * directly, ticks the level a counted number of times, and reads tanks, energy, progress and the
 * active flag.
 */
package net.midemex.electricity;

import static net.midemex.electricity.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class OilTest {
    /** Plastic as the 3D printers mod registers it, and the same name from another namespace. */
    static final Item PLASTIC = Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("midemex3dprinters", "pla_plastic"), new Item(new Item.Properties()));
    /**
     * Static, so the registry gets one entry for the class rather than one per test instance.
     */
    static final Item FOREIGN = Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("othermod", "pla_plastic"), new Item(new Item.Properties()));
    final Game g = new Game();

    @Test void pumpTakesTheFirstDepositBelowEvery20TicksFor200FE() {
        PowerEntity pump = g.place("oil_pump", at(0, 64, 0)), weak = g.place("oil_pump", at(5, 64, 0)), full = g.place("oil_pump", at(10, 64, 0)), deep = g.place("oil_pump", at(15, 64, 0));
        g.set(at(0, 60, 0), Electricity.SHALE.get()); g.set(at(0, 55, 0), Electricity.FUELS.get("crude_oil").block.get());
        for (int x : new int[]{5, 10}) g.set(at(x, 60, 0), Electricity.SHALE.get());
        g.set(at(15, 47, 0), Electricity.SHALE.get());
        // weak has 1 FE under the 200 a cycle costs; full starts with 12001 crude; deep's shale
        // lies 17 blocks down.
        pump.energy.set(1000); weak.energy.set(199); full.energy.set(1000); full.add(0, "crude_oil", 12_001); deep.energy.set(1000);
        // Nothing happens before the 20th tick.
        g.tick(19);
        assertEquals(0, pump.amount(0));
        g.tick(1);
        // The first cycle takes the shale at y 60 for 4000 mB and 200 FE, leaving stone.
        assertEquals(List.of(4000, 800, true), List.of(pump.amount(0), pump.energy.getAmountAsInt(), pump.active));
        assertTrue(g.level.getBlockState(at(0, 60, 0)).is(Blocks.STONE));
        g.tick(20);
        // The next cycle moves on to the crude block at y 55, takes 1000 mB for another 200 FE and
        // leaves air.
        assertEquals(List.of(5000, 600), List.of(pump.amount(0), pump.energy.getAmountAsInt()));
        assertTrue(g.level.getBlockState(at(0, 55, 0)).isAir());
        g.tick(20);
        // With no deposit left the pump goes idle and spends nothing.
        assertEquals(List.of(5000, 600, false), List.of(pump.amount(0), pump.energy.getAmountAsInt(), pump.active));
        // weak lacks power, full stays at 12001, and deep's shale is not reached.
        assertEquals(List.of(0, 12_001, 0), List.of(weak.amount(0), full.amount(0), deep.amount(0)));
        assertEquals(List.of(199, 1000, 1000), List.of(weak.energy.getAmountAsInt(), full.energy.getAmountAsInt(), deep.energy.getAmountAsInt()));
    }

    @Test void plasticClickedOnAPumpBecomesCrude() {
        PowerEntity pump = g.place("oil_pump", at(0, 64, 0)), fuelled = g.place("oil_pump", at(4, 64, 0));
        g.place("battery", at(8, 64, 0));
        ServerPlayer p = g.player(new ItemStack(PLASTIC, 3), false), c = g.player(new ItemStack(PLASTIC), true);
        click(p, pump.getBlockPos()); click(c, pump.getBlockPos());
        // Each click turns one plastic into 1000 mB; the creative player keeps the item.
        assertEquals(List.of(2000, 2, 1), List.of(pump.amount(0), p.getMainHandItem().getCount(), c.getMainHandItem().getCount()));
        // At 15001 mB the pump takes no more plastic, and neither does a pump already holding
        // gasoline.
        pump.add(0, "crude_oil", 13_001); click(p, pump.getBlockPos());
        fuelled.add(0, "gasoline", 100); click(p, fuelled.getBlockPos());
        // On a battery the plastic is kept and the click opens the battery's menu.
        click(p, at(8, 64, 0));
        assertEquals(List.of(15_001, 100, 2), List.of(pump.amount(0), fuelled.amount(0), p.getMainHandItem().getCount()));
        assertTrue(p.containerMenu instanceof PowerMenu m && m.machine.kind().equals("battery")); // other machines open their screen instead
        ServerPlayer f = g.player(new ItemStack(FOREIGN), false);
        // Plastic from another namespace does nothing.
        click(f, pump.getBlockPos());
        assertEquals(List.of(15_001, 1), List.of(pump.amount(0), f.getMainHandItem().getCount()));
    }

    @Test void distillationTurnsCrudeIntoFuelsAndBitumenIn100PoweredTicks() {
        PowerEntity d = g.place("distillation_controller", at(0, 64, 0)), short2 = g.place("distillation_controller", at(5, 64, 0)), weak = g.place("distillation_controller", at(10, 64, 0)), full = g.place("distillation_controller", at(15, 64, 0));
        // short2 gets two columns and the others three; all start with 4000 FE and 1000 crude.
        for (PowerEntity e : List.of(d, short2, weak, full)) { for (int y = 1; y <= (e == short2 ? 2 : 3); y++) g.place("distillation_column", e.getBlockPos().above(y)); e.energy.set(4000); e.put("crude_oil", 1000); }
        // weak is 1 FE short of a tick's cost; full's diesel output starts at 15701.
        weak.energy.set(39); full.add(2, "diesel", 15_701);
        g.tick(99);
        // 99 ticks at 40 FE each leave 4000 - 3960 = 40.
        assertEquals(List.of(99, 1000, 40), List.of(d.progress, d.amount(0), d.energy.getAmountAsInt()));
        g.tick(1);
        // The 100th tick turns 1000 crude into 600 gasoline and 300 diesel and resets progress.
        assertEquals(List.of(0, 0, 600, 300, 0), List.of(d.progress, d.amount(0), d.amount(1), d.amount(2), d.energy.getAmountAsInt()));
        assertEquals(1, g.drops().size());
        // One bitumen item drops at y 65, one above the controller.
        assertTrue(g.drops().get(0).getItem().is(Electricity.BITUMEN.get())); assertEquals(65, g.drops().get(0).position().y);
        // short2, weak and full never start, and their crude stays untouched.
        for (PowerEntity e : List.of(short2, weak, full)) assertEquals(List.of(0, 1000, false), List.of(e.progress, e.amount(0), e.active));
    }

    @Test void aStickSwitchesTheCollectedOutput() {
        PowerEntity d = g.place("distillation_controller", at(0, 64, 0)), bat = g.place("battery", at(3, 64, 0));
        ServerPlayer p = g.player(new ItemStack(Items.STICK), false);
        // Stick clicks alternate the selection between 2 and 1 and report the chosen output.
        click(p, d.getBlockPos()); assertEquals(List.of(2, "Output selected: diesel"), List.of(d.selection, said(p)));
        click(p, d.getBlockPos()); assertEquals(List.of(1, "Output selected: gasoline"), List.of(d.selection, said(p)));
        // A stick on a battery leaves its selection at 1.
        click(p, bat.getBlockPos()); assertEquals(1, bat.selection);
    }
}
