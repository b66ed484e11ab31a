// Stand-in for the game modes.
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE }
