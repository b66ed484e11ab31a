// Stand-in for a vertex sink: it records each vertex's position, after the pose, and colour.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class VertexConsumer {
    public final List<Vector3f> positions = new ArrayList<>();
    public final List<Integer> colors = new ArrayList<>();
    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) { positions.add(pose.pose().transformPosition(x, y, z, new Vector3f())); colors.add(0); return this; }
    public VertexConsumer setColor(int color) { colors.set(colors.size() - 1, color); return this; }
}
