// Stand-in for the type of a synched entity value.
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(String name) {}
