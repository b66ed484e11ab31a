/*
 * Draws a spinning cross of blades with a hub in front of wind and water generators, and nothing
 * for other kinds. `extractRenderState` copies the kind, the active flag and the elapsed time into
 * a `State`. `submit` then builds the geometry from that `State` alone.
 */
package net.midemex.electricity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PowerRenderer implements BlockEntityRenderer<PowerEntity, PowerRenderer.State> {
   public PowerRenderer(BlockEntityRendererProvider.Context context) {}
   @Override public State createRenderState() { return new State(); }
   /**
    * Game ticks plus the partial tick, divided by 20, give seconds that advance smoothly between
    * ticks. For example, tick 40 with partial 0.5 gives 2.025.
    */
   @Override public void extractRenderState(PowerEntity machine, State state, float partial, Vec3 camera, ModelFeatureRenderer.CrumblingOverlay overlay) { BlockEntityRenderer.super.extractRenderState(machine, state, partial, camera, overlay); state.kind = machine.kind(); state.active = machine.active; state.time = (machine.getLevel().getGameTime() + partial) / 20.0; }
   /**
    * Wind rotors sit higher (0.78) than water wheels (0.55), and both sit slightly outside the
    * north face. Rotation is time×2 radians, about 2 rad/s, and stays at angle 0 when inactive.
    * The two 1.4-long bars form the blades.
    */
   @Override public void submit(State state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) { if (!state.kind.equals("wind_generator") && !state.kind.equals("water_generator")) return; pose.pushPose(); pose.translate(0.5, state.kind.equals("wind_generator") ? 0.78 : 0.55, -0.08); pose.mulPose(Axis.ZP.rotation((float)(state.active ? state.time * 2.0 : 0.0))); collector.submitCustomGeometry(pose, RenderTypes.debugQuads(), (poseEntry, vertices) -> { cube(poseEntry, vertices, -0.06f, -0.70f, -0.03f, 0.06f, 0.70f, 0.03f, 0xFFE5EAF0); cube(poseEntry, vertices, -0.70f, -0.06f, -0.03f, 0.70f, 0.06f, 0.03f, 0xFFE5EAF0); cube(poseEntry, vertices, -0.07f, -0.07f, -0.06f, 0.07f, 0.07f, 0.06f, 0xFFDB9438); }); pose.popPose(); }
   /**
    * Each box emits six quads of four corners, so 24 vertices, and every vertex gets the same ARGB
    * color.
    */
   public static void cube(PoseStack.Pose pose, VertexConsumer vertices, float minX, float minY, float minZ, float maxX, float maxY, float maxZ, int color) { float[][][] faces = {{{minX,minY,minZ},{minX,maxY,minZ},{maxX,maxY,minZ},{maxX,minY,minZ}},{{minX,minY,maxZ},{maxX,minY,maxZ},{maxX,maxY,maxZ},{minX,maxY,maxZ}},{{minX,minY,minZ},{minX,minY,maxZ},{minX,maxY,maxZ},{minX,maxY,minZ}},{{maxX,minY,minZ},{maxX,maxY,minZ},{maxX,maxY,maxZ},{maxX,minY,maxZ}},{{minX,maxY,minZ},{minX,maxY,maxZ},{maxX,maxY,maxZ},{maxX,maxY,minZ}},{{minX,minY,minZ},{maxX,minY,minZ},{maxX,minY,maxZ},{minX,minY,maxZ}}}; for (float[][] face : faces) for (float[] vertex : face) vertices.addVertex(pose, vertex[0], vertex[1], vertex[2]).setColor(color); }
   /**
    * The box is inflated by 2 blocks so the blades, which reach 0.7 from the center, are not
    * culled near screen edges.
    */
   @Override public AABB getRenderBoundingBox(PowerEntity machine) { return new AABB(machine.getBlockPos()).inflate(2); }
   public boolean shouldRenderOffScreen() { return true; }
   /**
    * These are render-thread copies, so drawing never touches the block entity itself.
    */
   public static class State extends BlockEntityRenderState { String kind = ""; boolean active; double time; }
}
