// Stand-in for a cause of damage.
package net.minecraft.world.damagesource;

public class DamageSource {}
