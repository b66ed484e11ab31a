// Stand-in for a kind of item data.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {}
