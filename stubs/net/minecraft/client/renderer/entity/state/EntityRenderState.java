// Stand-in for what an entity renderer copies from its entity.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public double x, y, z;
}
