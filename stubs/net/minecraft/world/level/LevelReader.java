// Stand-in for a level that can be read; the level is one.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {}
