/*
 * Checks that loading the mod registered every machine block and item, each fuel's fluids, block
 * and bucket, the oil shale item, the creative tab and both capabilities. Constructing a Game
 * first runs its static mod load, and placing two machines in its level lets the capability
 * lookups be tested.
 */
package net.midemex.electricity;

import static net.midemex.electricity.Game.at;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.capabilities.Capabilities;

class LoadingTest {
    @Test void loadingRegistersEveryMachineFuelItemTabAndCapability() {
        Game g = new Game();
        for (String n : Electricity.NAMES) {
            Block b = BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath(Electricity.ID, n));
            // Each name maps to a PowerBlock whose kind is that same name, and its item places
            // that exact block.
            assertTrue(b instanceof PowerBlock pb && pb.kind.equals(n), n);
            assertTrue(Game.item(n) instanceof BlockItem bi && bi.getBlock() == b, n);
        }
        for (Electricity.Fuel f : Electricity.FUELS.values()) {
            assertNotNull(f.type.get());
            // Source and flowing fluids must differ in isSource.
            assertTrue(f.source.get().defaultFluidState().isSource() && !f.flowing.get().defaultFluidState().isSource());
            assertSame(f.source.get(), f.block.get().defaultBlockState().getFluidState().fluid());
            assertSame(f.source.get(), f.bucket.get().content);
            // The bucket is registered under the fuel name plus _bucket.
            assertSame(f.bucket.get(), Game.item(f.name + "_bucket"));
        }
        assertTrue(Game.item("oil_shale") instanceof BlockItem bi && bi.getBlock() == Electricity.SHALE.get());
        CreativeModeTab tab = (CreativeModeTab) Electricity.TABS.getEntries().iterator().next().get();
        // The first tab lists exactly the registered items, in registration order.
        assertEquals(Electricity.ITEMS.getEntries().stream().map(h -> h.get()).toList(), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        g.place("battery", at(0, 64, 0)); g.place("tank_controller", at(3, 64, 0));
        // Energy is queried on the up face and fluid with no side.
        assertNotNull(g.level.getCapability(Capabilities.Energy.BLOCK, at(0, 64, 0), Direction.UP));
        assertNotNull(g.level.getCapability(Capabilities.Fluid.BLOCK, at(3, 64, 0), null));
    }
}
