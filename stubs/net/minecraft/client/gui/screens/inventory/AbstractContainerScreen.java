// Stand-in for a menu's screen: centred panel, buttons, labels drawn relative to the panel.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    protected final Component title;
    protected final int imageWidth, imageHeight;
    protected int leftPos, topPos, width, height;
    protected Minecraft minecraft;
    protected Font font;
    private final List<Button> buttons = new ArrayList<>();
    protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) { this.menu = menu; this.title = title; this.imageWidth = imageWidth; this.imageHeight = imageHeight; }
    public T getMenu() { return menu; }
    public List<Button> children() { return buttons; }
    public void init(Minecraft minecraft, int width, int height) { this.minecraft = minecraft; font = minecraft.font; this.width = width; this.height = height; buttons.clear(); init(); }
    protected void init() { leftPos = (width - imageWidth) / 2; topPos = (height - imageHeight) / 2; }
    protected <W extends Button> W addRenderableWidget(W widget) { buttons.add(widget); return widget; }
    public void tick() { containerTick(); }
    protected void containerTick() {}
    /**
     * Draws only buttons and labels, while the game's screen also draws its background, slots and
     * tooltips.
     */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (Button b : buttons) b.extractRenderState(graphics);
        graphics.translate(leftPos, topPos); extractLabels(graphics, mouseX, mouseY); graphics.translate(-leftPos, -topPos);
    }
    /**
     * Empty here, while the game's default draws the title and the inventory label.
     */
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {}
}
