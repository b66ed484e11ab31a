// Stand-in for the game's chat text: a literal string and its format.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private ChatFormatting style;
    private Component(String text) { this.text = text; }
    public static Component literal(String text) { return new Component(text); }
    /**
     * Replaces any earlier format; the game merges formats.
     */
    public Component withStyle(ChatFormatting style) { this.style = style; return this; }
    public ChatFormatting getStyle() { return style; }
    public String getString() { return text; }
}
