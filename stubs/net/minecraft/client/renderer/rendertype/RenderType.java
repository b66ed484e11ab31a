// Stand-in for a way of drawing geometry.
package net.minecraft.client.renderer.rendertype;

public record RenderType(String name) {}
