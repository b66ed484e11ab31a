// Stand-in for the game's model drawing; only its block-breaking overlay type is used.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public static class CrumblingOverlay {}
}
