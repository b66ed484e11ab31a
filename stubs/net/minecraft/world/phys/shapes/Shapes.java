// Stand-in for the game's shape helpers.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class Shapes {
    public static VoxelShape block() { return new VoxelShape(new AABB(0, 0, 0, 1, 1, 1)); }
}
