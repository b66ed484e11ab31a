// Stand-in for the screen drawing target: it records each rectangle and text with its place.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public record Rect(int x1, int y1, int x2, int y2, int color) {}
    public record Text(String text, int x, int y, int color) {}
    public final List<Rect> rects = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    private int dx, dy;
    public void translate(int x, int y) { dx += x; dy += y; }
    public void fill(int x1, int y1, int x2, int y2, int color) { rects.add(new Rect(x1 + dx, y1 + dy, x2 + dx, y2 + dy, color)); }
    /**
     * Records the string only and ignores the font and shadow flag, while the game's drawing
     * honours the shadow.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) { texts.add(new Text(text, x + dx, y + dy, color)); }
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) { text(font, text.getString(), x, y, color, shadow); }
    /** Breaks the text into lines of at most `width` pixels, 9 pixels apart. */
    public void textWithWordWrap(Font font, Component text, int x, int y, int width, int color) {
        String line = "";
        for (String word : text.getString().split(" ")) {
            if (!line.isEmpty() && font.width(line + " " + word) > width) { text(font, line, x, y, color, false); y += 9; line = word; }
            else line = line.isEmpty() ? word : line + " " + word;
        }
        text(font, line, x, y, color, false);
    }
}
