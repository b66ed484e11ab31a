// Stand-in for the game's registry lookup; nothing here reads it.
package net.minecraft.core;

public interface HolderLookup { interface Provider {} }
