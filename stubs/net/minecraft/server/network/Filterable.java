// Stand-in for text with an optional filtered form; the stand-in filters nothing.
package net.minecraft.server.network;

public record Filterable<T>(T raw) {
    public static <T> Filterable<T> passThrough(T value) { return new Filterable<>(value); }
}
