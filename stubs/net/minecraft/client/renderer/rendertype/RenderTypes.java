// Stand-in for the game's render types that the mod uses.
package net.minecraft.client.renderer.rendertype;

public class RenderTypes {
    private static final RenderType DEBUG_QUADS = new RenderType("debug_quads");
    public static RenderType debugQuads() { return DEBUG_QUADS; }
}
