// Stand-in for the game's text formats.
package net.minecraft;

/**
 * Only GRAY; the game's enum has every text format.
 */
public enum ChatFormatting { GRAY }
