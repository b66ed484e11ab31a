/*
 * Checks, in a simulated world, how placed machines make, store and pass energy from tick to tick.
 * Each test places blocks through a shared Game, sets the surroundings with blocks, weather or
 * time of day, runs g.tick and compares FE amounts. The tests cover generator output, fuel
 * burning, pausing by redstone, battery tiers and pushing power along cables.
 */
package net.midemex.electricity;

import static net.midemex.electricity.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

class PowerTest {
    final Game g = new Game();
    int energy(PowerEntity e) { return e.energy.getAmountAsInt(); }

    @Test void generatorsProduceByTheirConditions() {
        PowerEntity wind = g.place("wind_generator", at(0, 70, 0)), low = g.place("wind_generator", at(10, 60, 0)), roofed = g.place("wind_generator", at(20, 70, 0)),
            water = g.place("water_generator", at(30, 64, 0)), still = g.place("water_generator", at(40, 64, 0)), solar = g.place("solar_panel", at(50, 64, 0)),
            adv = g.place("solar_panel_advanced", at(60, 64, 0)), creative = g.place("creative_generator", at(70, 64, 0));
        // Stone ten blocks above covers the roofed wind generator, and the water beside the still
        // generator is a source block.
        g.set(at(20, 80, 0), Blocks.STONE); g.set(at(40, 64, 1), Blocks.WATER);
        // Flowing water feeds the first water generator; the still source beside the second one
        // gives nothing.
        g.level.setBlock(at(30, 64, 1), new BlockState(Blocks.WATER, Fluids.FLOWING_WATER.defaultFluidState()), 3);
        List<PowerEntity> all = List.of(wind, low, roofed, water, still, solar, adv, creative);
        g.tick(1);
        // On a clear day the first tick gives wind 16 at y 70 but 8 at y 60 and 0 when roofed,
        // water 24 beside a flow only, solar 12, advanced 48 and creative 2048.
        assertEquals(List.of(16, 8, 0, 24, 0, 12, 48, 2048), all.stream().map(this::energy).toList());
        assertEquals(List.of(true, true, false, true, false, true, true, true), all.stream().map(e -> e.active).toList());
        // In rain the high wind generator goes from 16 to 48, so it adds 32 this tick, while the
        // low one still adds 8; solar adds 4 and advanced adds 16.
        g.level.setWeatherParameters(0, 6000, true, false); g.tick(1);
        assertEquals(List.of(48, 16, 64, 24), List.of(energy(wind), energy(solar), energy(adv), energy(low)));
        g.level.setWeatherParameters(0, 6000, true, true); g.tick(1);
        assertEquals(List.of(16, 64), List.of(energy(solar), energy(adv)));
        // Thunder added nothing to either panel, and night at day time 13000 adds nothing either
        // and marks solar inactive.
        g.level.setWeatherParameters(6000, 0, false, false); g.level.setDayTime(13_000); g.tick(1);
        assertEquals(List.of(16, 64, false), List.of(energy(solar), energy(adv), solar.active));
    }

    @Test void fuelGeneratorBurnsOneMillibucketWhileRoomIsLeft() {
        PowerEntity gas = g.place("fuel_generator", at(0, 64, 0)), diesel = g.place("fuel_generator", at(5, 64, 0)), empty = g.place("fuel_generator", at(10, 64, 0));
        gas.put("gasoline", 10); diesel.put("diesel", 10);
        g.tick(1);
        assertEquals(List.of(96, 9, 128, 9, 0), List.of(energy(gas), gas.amount(0), energy(diesel), diesel.amount(0), energy(empty)));
        assertFalse(empty.active);
        // At 99872 FE there are 128 FE of room, enough for one gasoline burn: 99872 + 96 = 99968,
        // and the fuel drops from 9 to 8.
        gas.energy.set(100_000 - 128); g.tick(1);
        assertEquals(List.of(99_968, 8), List.of(energy(gas), gas.amount(0)));
        // Only 32 FE of room are left now, less than one burn, so no fuel is used and the
        // generator goes inactive.
        g.tick(1);
        assertEquals(List.of(99_968, 8, false), List.of(energy(gas), gas.amount(0), gas.active));
    }

    @Test void redstoneBesideAMachineStopsGenerationAndDistribution() {
        PowerEntity gen = g.place("creative_generator", at(0, 64, 0)), bat = g.place("battery", at(1, 64, 0)), sink = g.place("battery", at(2, 64, 0));
        bat.energy.set(5000);
        g.set(at(-1, 64, 0), Blocks.REDSTONE_BLOCK); g.set(at(1, 64, 1), Blocks.REDSTONE_BLOCK);
        g.tick(1);
        // The two blocks touch only the generator and the battery, and both pause, so no FE is
        // made and none of the 5000 moves to the sink.
        assertEquals(List.of(0, 5000, 0), List.of(energy(gen), energy(bat), energy(sink)));
        // Once the generator is freed, its 2048 FE enters the battery, which is still paused, so a
        // paused machine still receives: 5000 + 2048 = 7048.
        g.set(at(-1, 64, 0), Blocks.AIR); g.tick(1);
        assertEquals(List.of(0, 7048), List.of(energy(gen), energy(bat)));
    }

    @Test void batteriesHoldAndMoveByTier() {
        String[] kinds = {"battery", "battery_advanced", "battery_elite"};
        int[][] expected = {{100_000, 2048}, {1_000_000, 8192}, {10_000_000, 32_768}};
        for (int i = 0; i < 3; i++) {
            g.place(kinds[i], at(i * 3, 64, 0));
            EnergyHandler h = g.level.getCapability(Capabilities.Energy.BLOCK, at(i * 3, 64, 0), null);
            // The root transaction closes without a commit, so the insert is rolled back and only
            // the amount it returns is checked.
            try (Transaction tx = Transaction.openRoot()) { assertArrayEquals(expected[i], new int[]{(int) h.getCapacityAsLong(), h.insert(Integer.MAX_VALUE, tx)}); }
        }
    }

    @Test void machinesPushThroughTouchingCablesOncePerReceiverWithinTheBudget() {
        PowerEntity gen = g.place("creative_generator", at(0, 64, 0)), solar = g.place("solar_panel", at(2, 64, -1));
        for (BlockPos c : List.of(at(1, 64, 0), at(2, 64, 0), at(1, 64, 1))) g.place("energy_cable", c);
        SimpleEnergyHandler slow = new SimpleEnergyHandler(100_000, 500), sink = new SimpleEnergyHandler(100_000, 100_000);
        // slow accepts at most 500 FE per insert and touches two cables; sink touches one cable
        // and takes up to 100000.
        g.set(at(2, 64, 1), OTHER); HANDLERS.put(at(2, 64, 1), slow); g.set(at(3, 64, 0), OTHER); HANDLERS.put(at(3, 64, 0), sink);
        g.level.setDayTime(13_000);
        g.tick(1);
        // From the 2048 FE budget, slow gets its 500 once even though two cables reach it, and
        // sink gets the other 1548. The generator ends empty, and the dark solar panel receives
        // nothing.
        assertEquals(List.of(500, 1548, 0, 0), List.of(slow.getAmountAsInt(), sink.getAmountAsInt(), energy(solar), energy(gen)));
        for (String kind : List.of("tank_controller", "tank_segment", "distillation_column")) assertNull(g.place(kind, at(0, 80, 0)).energyPort(), kind);
        // the oil pump and the distillation controller keep their energy
        PowerEntity pump = g.place("oil_pump", at(10, 64, 0)), dist = g.place("distillation_controller", at(10, 64, 2)), taker = g.place("battery", at(10, 64, 1));
        pump.energy.set(1000); dist.energy.set(1000); g.tick(1);
        assertEquals(List.of(1000, 1000, 0), List.of(energy(pump), energy(dist), energy(taker)));
        // no further than 256 positions
        g.place("creative_generator", at(0, 100, 0)); PowerEntity end = g.place("battery", at(301, 100, 0));
        for (int x = 1; x <= 300; x++) g.place("energy_cable", at(x, 100, 0));
        g.tick(1);
        // The battery lies 301 cables away, too far for the search, so none of the generator's
        // 2048 FE arrives.
        assertEquals(0, energy(end));
    }
}
