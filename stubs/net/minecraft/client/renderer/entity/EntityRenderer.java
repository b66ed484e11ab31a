// Stand-in for the game's entity renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected EntityRenderer(EntityRendererProvider.Context context) {}
    public abstract S createRenderState();
    public void extractRenderState(T entity, S state, float partialTick) { state.x = entity.position().x; state.y = entity.position().y; state.z = entity.position().z; }
    /**
     * Always true here, while the game's renderer tests the entity's box against the frustum.
     */
    public boolean shouldRender(T entity, Frustum frustum, double camX, double camY, double camZ) { return true; }
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {}
}
