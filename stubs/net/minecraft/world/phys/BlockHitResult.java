// Stand-in for where a player's click hit a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
    public Vec3 getLocation() { return location; }
    public Direction getDirection() { return direction; }
    public BlockPos getBlockPos() { return pos; }
}
