// Stand-in for the game's stack of transforms, over JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionfc;

public class PoseStack {
    /**
     * Holds only the position matrix; the game's Pose also carries a normal matrix.
     */
    public record Pose(Matrix4f pose) {}
    private final Deque<Pose> stack = new ArrayDeque<>();
    public PoseStack() { stack.push(new Pose(new Matrix4f())); }
    public Pose last() { return stack.peek(); }
    public void pushPose() { stack.push(new Pose(new Matrix4f(last().pose()))); }
    public void popPose() { stack.pop(); }
    public void translate(double x, double y, double z) { last().pose().translate((float) x, (float) y, (float) z); }
    public void mulPose(Quaternionfc rotation) { last().pose().rotate(rotation); }
}
