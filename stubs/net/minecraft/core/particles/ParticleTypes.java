// Stand-in for the game's particle kinds; the stand-in draws no particles.
package net.minecraft.core.particles;

public enum ParticleTypes { SMOKE, ELECTRIC_SPARK }
