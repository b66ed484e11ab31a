package net.midemex.electricity;

import static net.midemex.electricity.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.block.Blocks;

class ScreenTest {
    final Game g = new Game();
    final ServerPlayer p = g.player(ItemStack.EMPTY, false);
    final Minecraft mc = new Minecraft(p);
    GuiGraphicsExtractor draw() { mc.tick(); GuiGraphicsExtractor gr = new GuiGraphicsExtractor(); mc.screen.extractRenderState(gr, 0, 0, 0); return gr; }
    List<String> texts() { return draw().texts.stream().map(GuiGraphicsExtractor.Text::text).toList(); }

    @Test void anEmptyHandClickOpensTheMachineOrItsTowerControllersScreen() {
        PowerEntity bat = g.place("battery", at(2, 64, 0)), ctl = g.place("tank_controller", at(5, 64, 0));
        g.place("tank_segment", at(5, 65, 0)); g.place("tank_segment", at(8, 64, 0));
        // Clicking a segment that rests on a controller opens that controller's menu.
        click(p, at(5, 65, 0)); assertSame(ctl, ((PowerMenu) p.containerMenu).machine);
        // A segment with no controller under it only answers with a chat hint.
        click(p, at(8, 64, 0)); assertEquals("Tank segment: add a tank controller directly below the stack.", said(p));
        bat.energy.set(50_000); click(p, at(2, 64, 0));
        // Button labels come first because the screen draws buttons before labels. The battery's
        // collect button is hidden, so only the guidebook label shows.
        assertEquals(List.of("Get guidebook", "Battery", "Energy: 50000 / 100000 FE", "Process: 0/100 ticks | IDLE", "Stores 100000 FE. Link it with thin cable to", "generators and machines.", "Close screen to transfer with buckets or cans."), texts());
        // The half-full battery must draw a filled rectangle of this colour exactly 138 pixels
        // wide.
        assertTrue(draw().rects.stream().anyMatch(r -> r.color() == 0xFFE6B947 && r.x2() - r.x1() == 138));
        // The screen holds its own copy of the menu, filled by syncing, not the server's menu
        // object.
        assertNotSame(p.containerMenu, mc.screen.getMenu());
    }

    @Test void theScreenShowsTanksProcessAndTheFirstHint() {
        PowerEntity d = g.place("distillation_controller", at(2, 64, 0));
        g.place("distillation_column", at(2, 65, 0)); g.place("distillation_column", at(2, 66, 0));
        d.put("crude_oil", 1000); d.add(1, "gasoline", 600);
        click(p, d.getBlockPos());
        // The two button labels are skipped, and 2/3 counts the columns present against the three
        // needed.
        assertEquals(List.of("Distillation Controller", "Energy: 0 / 100000 FE", "Crude input: Crude oil 1000 / 16000 mB", "Gasoline output: Gasoline 600 / 16000 mB", "Diesel output: Empty 0 / 16000 mB", "Process: 0/100 ticks | IDLE", "Stack 3 columns directly above: 2/3."), texts().subList(2, 9));
        // A redstone block beside the controller replaces the first hint with the pause notice.
        g.set(at(1, 64, 0), Blocks.REDSTONE_BLOCK);
        assertEquals("Paused by redstone. Remove the signal to run.", texts().get(8));
    }

    @Test void buttonsSwitchTheOutputAndGiveTheGuidebookWithin16Blocks() {
        PowerEntity d = g.place("distillation_controller", at(2, 64, 0));
        g.place("battery", at(-2, 64, 0));
        click(p, d.getBlockPos()); mc.tick();
        Button collect = mc.screen.children().get(0), guide = mc.screen.children().get(1);
        assertTrue(collect.visible);
        collect.onPress();
        // The server's selection changes at once, but the label still names the old output until a
        // tick syncs the data.
        assertEquals(List.of(2, "Collect: Gasoline"), List.of(d.selection, collect.getMessage().getString()));
        mc.tick(); assertEquals("Collect: Diesel", collect.getMessage().getString());
        guide.onPress(); assertTrue(p.getInventory().getItem(0).is(Electricity.GUIDE.get()));
        for (int i = 0; i < 36; i++) p.getInventory().setItem(i, new ItemStack(Items.STICK));
        // With all 36 slots full of sticks, the book is dropped in the world instead.
        guide.onPress(); assertTrue(g.drops().get(0).getItem().is(Electricity.GUIDE.get()));
        // At x 30 the player is more than 16 blocks from the controller, so both presses are
        // ignored: the selection stays 2 and no second book drops.
        p.setPos(30, 64, 0); collect.onPress(); guide.onPress();
        assertEquals(List.of(2, 1), List.of(d.selection, g.drops().size()));
        // The battery's screen hides the collect button.
        click(p, at(-2, 64, 0)); mc.tick(); assertFalse(mc.screen.children().get(0).visible);
    }

    @Test void theGuidebookCarriesItsWrittenContent() {
        WrittenBookContent book = Guide.stack().get(DataComponents.WRITTEN_BOOK_CONTENT);
        assertEquals(List.of("Electricity: Start Here", "Midemex", 29, true), List.of(book.title().raw(), book.author(), book.pages().size(), book.resolved()));
        assertTrue(book.pages().get(0).raw().getString().startsWith("Start here\n\n1. Craft a wind,"));
    }

    @Test void tooltipsAddGrayHintsToTheModsItemsOnly() {
        List<Component> lines = new ItemStack(item("battery")).getTooltipLines();
        assertEquals(List.of("Holds 100000 FE; moves 2048 FE/t.", "Link with thin cable. Click opens screen.", "Contents are lost when broken. Center: redstone block."), lines.subList(1, 4).stream().map(Component::getString).toList());
        assertTrue(lines.subList(1, 4).stream().allMatch(c -> c.getStyle() == ChatFormatting.GRAY));
        // A stick shows only its name line, because the hints are added to the mod's items only.
        assertEquals(1, new ItemStack(Items.STICK).getTooltipLines().size());
    }
}
