// Stand-in for the outcome of a click.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, PASS }
