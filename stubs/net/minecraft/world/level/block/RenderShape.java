// Stand-in for how a block is drawn.
package net.minecraft.world.level.block;

public enum RenderShape { MODEL }
