// Stand-in for a block's shape: one box in block units.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public record VoxelShape(AABB box) {}
