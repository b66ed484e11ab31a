// Stand-in for NeoForge's holder of a registry entry that is made later, at registration.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Identifier id;
    private T value;
    protected DeferredHolder(Identifier id) { this.id = id; }
    public Identifier getId() { return id; }
    @Override public T get() { if (value == null) throw new IllegalStateException("Registry entry not present: " + id); return value; }
    @SuppressWarnings("unchecked") void bind(Object value) { this.value = (T) value; }
}
