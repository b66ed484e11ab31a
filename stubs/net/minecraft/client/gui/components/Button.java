// Stand-in for a screen button: a box with a label that can be pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class Button {
    private final int x, y, width, height;
    private final OnPress onPress;
    private Component message;
    public boolean visible = true;
    private Button(Component message, OnPress onPress, int x, int y, int width, int height) { this.message = message; this.onPress = onPress; this.x = x; this.y = y; this.width = width; this.height = height; }
    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public void onPress() { onPress.onPress(this); }
    public void extractRenderState(GuiGraphicsExtractor graphics) { if (visible) { graphics.fill(x, y, x + width, y + height, 0xFF6F6F6F); graphics.text(null, message, x + 4, y + (height - 8) / 2, 0xFFFFFFFF, true); } }
    public interface OnPress { void onPress(Button button); }
    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        /**
         * The sizes stay zero unless bounds is called, while the game's builder defaults to 150 by
         * 20.
         */
        private int x, y, width, height;
        private Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
        public Builder bounds(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }
        public Button build() { return new Button(message, onPress, x, y, width, height); }
    }
}
