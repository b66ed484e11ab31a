// Stand-in for a dimension's kind.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasSkyLight) {}
