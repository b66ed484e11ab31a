/*
 * Draws the 300×232 machine panel: an energy bar, three tank bars for fluid machines, a process
 * bar and text lines, all read from `PowerMenu`'s synced data. Its two buttons send ids 0 and 1 to
 * the server-side menu. The select button's label and visibility are refreshed every tick, because
 * slot values keep arriving while the screen is open.
 */
package net.midemex.electricity;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class PowerScreen extends AbstractContainerScreen<PowerMenu> {
   /**
    * This button is shown only for the distillation controller.
    */
   private Button select;
   /**
    * The background is drawn first so that the labels and widgets from `super` are painted on top
    * of it.
    */
   @Override public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) { extractBackground(graphics, mouseX, mouseY, partialTick); super.extractRenderState(graphics, mouseX, mouseY, partialTick); }
   public PowerScreen(PowerMenu menu, Inventory inv, Component title) { super(menu, inv, title, 300, 232); }
   /**
    * The click ids must match `PowerMenu.clickMenuButton`: 0 toggles the collected fuel and 1
    * gives the guidebook.
    */
   @Override protected void init() { super.init(); select = addRenderableWidget(Button.builder(Component.literal(""), button -> minecraft.gameMode.handleInventoryButtonClick(menu.containerId, 0)).bounds(leftPos + 12, topPos + 202, 142, 20).build()); addRenderableWidget(Button.builder(Component.literal("Get guidebook"), button -> minecraft.gameMode.handleInventoryButtonClick(menu.containerId, 1)).bounds(leftPos + 162, topPos + 202, 126, 20).build()); update(); }
   /**
    * Slot 12 mirrors the machine's selection, and any value other than 1 is shown as Diesel.
    */
   private void update() { select.visible = menu.kind().equals("distillation_controller"); select.setMessage(Component.literal(menu.data.get(12) == 1 ? "Collect: Gasoline" : "Collect: Diesel")); }
   @Override protected void containerTick() { super.containerTick(); update(); }
   public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
      graphics.fill(leftPos,topPos,leftPos+imageWidth,topPos+imageHeight,0xFF17232C); graphics.fill(leftPos+4,topPos+4,leftPos+296,topPos+24,0xFF314856);
      bar(graphics,36,menu.number(1),menu.energyCap(),0xFFE6B947);
      // Tank bars sit at offsets 72, 101 and 130, each 29 pixels below the one before.
      if (menu.fluids()) for (int i = 0; i < 3; i++) bar(graphics,72+i*29,menu.amount(i),menu.capacity(),new int[]{0xFF8B6B42,0xFFD6B649,0xFFBF8435}[i]);
      // Slot 11 is progress out of 100 ticks, mapped onto 276 pixels. For example, 50 fills 138
      // pixels.
      graphics.fill(leftPos+12,topPos+155,leftPos+288,topPos+159,0xFF344B4B); graphics.fill(leftPos+12,topPos+155,leftPos+12+276*menu.data.get(11)/100,topPos+159,0xFF39C7BC);
   }
   /**
    * The value is capped at `max`, and the product is computed in long so large FE values cannot
    * overflow int. For example, 50000 of 100000 fills 138 of 276 pixels.
    */
   private void bar(GuiGraphicsExtractor graphics, int yOffset, int value, int max, int color) { graphics.fill(leftPos+12,topPos+yOffset,leftPos+288,topPos+yOffset+5,0xFF344B4B); graphics.fill(leftPos+12,topPos+yOffset,leftPos+12+(int)(276L*Math.min(value,max)/Math.max(1,max)),topPos+yOffset+5,color); }
   protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
      graphics.text(font, title, 12, 9, 0xFFFFFFFF, false); graphics.text(font, "Energy: " + menu.number(1) + " / " + menu.energyCap() + " FE", 12, 27, 0xFFEAEFF3, false);
      // Text lines sit 12 pixels above their bars (60, 89, 118), and only the distillation
      // controller gets named tanks.
      if (menu.fluids()) for (int i = 0; i < 3; i++) graphics.text(font, ((menu.kind().equals("distillation_controller")) ? new String[]{"Crude input","Gasoline output","Diesel output"}[i] : "Tank " + (i+1)) + ": " + menu.fuel(i) + " " + menu.amount(i) + " / " + menu.capacity() + " mB", 12, 60 + i*29, 0xFFDBE7EB, false);
      // Slot 13 equal to 1 means the machine is running. The hint wraps at 276 pixels, the full
      // bar width.
      graphics.text(font, "Process: " + menu.data.get(11) + "/100 ticks | " + (menu.data.get(13) == 1 ? "RUNNING" : "IDLE"), 12, 141, 0xFFFFFFFF, false); graphics.textWithWordWrap(font, Component.literal(menu.next()), 12, 167, 276, 0xFF85DBC9); graphics.text(font, "Close screen to transfer with buckets or cans.", 12, 190, 0xFFB6C6CF, false);
   }
}
