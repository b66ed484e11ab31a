// Stand-in for the game's render queue: custom geometry runs at once into one recording VertexConsumer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
    public final VertexConsumer vertices = new VertexConsumer();
    public void submitCustomGeometry(PoseStack poseStack, RenderType type, CustomGeometryRenderer renderer) { renderer.render(poseStack.last(), vertices); }
    public interface CustomGeometryRenderer { void render(PoseStack.Pose pose, VertexConsumer vertices); }
}
