/*
 * Client renderer for CableLink. Each frame, extractRenderState copies the wire's offset into a
 * State, and submit draws a thin sagging line from the entity position along that offset. The line
 * is a parabola split into segments, and each segment is drawn as two crossed, double-sided quads
 * so it shows from any angle. Wires are never culled, so they draw even when their entity position
 * is off screen.
 */
package net.midemex.electricity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.phys.Vec3;

public class CableRenderer extends EntityRenderer<CableLink, CableRenderer.State> {

    public static class State extends EntityRenderState {
        Vec3 delta = Vec3.ZERO;
    }

    public CableRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override public State createRenderState() { return new State(); }

    @Override public void extractRenderState(CableLink entity, State state, float tick) {
        super.extractRenderState(entity, state, tick);
        state.delta = entity.delta();
    }

    @Override public boolean shouldRender(CableLink link, Frustum frustum,
        double camX, double camY, double camZ) {
        return true;                                 // never culled
    }

    @Override public void submit(State state, PoseStack poseStack, SubmitNodeCollector collector,
        CameraRenderState camera) {
        Vec3 delta = state.delta;
        // Wires shorter than 0.01 are skipped.
        if (delta.lengthSqr() < 0.0001) return;      // too short to draw
        collector.submitCustomGeometry(poseStack, RenderTypes.debugQuads(),
            (pose, vertices) -> wire(pose, vertices, delta));
    }

    /** Draws the line, bowed a little so it reads as a hanging wire. */
    static void wire(PoseStack.Pose pose, VertexConsumer vertices, Vec3 delta) {
        // Uses two segments per block, with at least four, and a sag of 0.035 per block up to 0.6.
        // A 10-block wire gets 20 segments and sags 0.35; a 24-block one gets 48 segments and sags
        // 0.6.
        int segments = Math.max(4, (int) (delta.length() * 2));
        double drop = Math.min(0.6, delta.length() * 0.035);
        double radius = 0.012;
        int color = 0xFF9A5A2C;
        Vec3 previous = point(delta, 0, drop);
        for (int i = 1; i <= segments; i++) {
            Vec3 next = point(delta, (double) i / segments, drop);
            Vec3 along = next.subtract(previous);
            // Zero-length segments are skipped so a zero vector is never normalized.
            if (along.lengthSqr() > 1.0e-8) {
                along = along.normalize();
                // A near-vertical segment uses a different helper axis so the cross product stays
                // well away from zero. sideA and sideB are perpendicular to the segment and to
                // each other, which gives the two crossed quads.
                Vec3 pick = Math.abs(along.y) > 0.9 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
                Vec3 sideA = along.cross(pick).normalize().scale(radius);
                Vec3 sideB = along.cross(sideA).normalize().scale(radius);
                quad(pose, vertices, previous, next, sideA, color);
                quad(pose, vertices, previous, next, sideB, color);
            }
            previous = next;
        }
    }

    static Vec3 point(Vec3 delta, double t, double drop) {
        // The sag term drop * 4t(1 - t) is zero at both ends and equals drop at the middle: with
        // drop 0.35, t = 0.5 gives 0.35 * 4 * 0.25 = 0.35 below the straight line.
        return new Vec3(delta.x * t, delta.y * t - drop * 4 * t * (1 - t), delta.z * t);
    }

    static void quad(PoseStack.Pose pose, VertexConsumer vertices, Vec3 a, Vec3 b, Vec3 side, int color) {
        // The corners run around a strip twice radius wide. The second loop repeats them in
        // reverse, so the quad has both windings and shows from both faces.
        Vec3[] corners = {a.add(side), a.subtract(side), b.subtract(side), b.add(side)};
        for (Vec3 corner : corners)
            vertices.addVertex(pose, (float) corner.x, (float) corner.y, (float) corner.z).setColor(color);
        for (int i = 3; i >= 0; i--)
            vertices.addVertex(pose, (float) corners[i].x, (float) corners[i].y, (float) corners[i].z).setColor(color);
    }
}
