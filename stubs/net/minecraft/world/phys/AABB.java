// Stand-in for the game's axis-aligned box; corners are sorted, as in the game.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB { double t;
        if (minX > maxX) { t = minX; minX = maxX; maxX = t; }
        if (minY > maxY) { t = minY; minY = maxY; maxY = t; }
        if (minZ > maxZ) { t = minZ; minZ = maxZ; maxZ = t; } }
    public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }
    public AABB inflate(double d) { return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }
    public boolean intersects(AABB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }
}
