// Stand-in for NeoForge's DeferredRegister: entries are made, in order, when RegisterEvent for its
// registry is posted on the bus it was attached to, so entries added after attaching are made too.
package net.neoforged.neoforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Function<Identifier, ? extends T>> entries = new LinkedHashMap<>();
    private DeferredRegister(ResourceKey<? extends Registry<T>> key, String namespace) { this.key = key; this.namespace = namespace; }
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) { return new DeferredRegister<>(key, namespace); }
    public static Blocks createBlocks(String namespace) { return new Blocks(namespace); }
    public static Items createItems(String namespace) { return new Items(namespace); }
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) { return register(name, id -> factory.get()); }
    public <I extends T> DeferredHolder<T, I> register(String name, Function<Identifier, ? extends I> factory) {
        DeferredHolder<T, I> holder = holder(Identifier.fromNamespaceAndPath(namespace, name));
        // A name used twice is kept, unlike NeoForge, which throws on duplicates.
        entries.put(holder, factory); return holder;
    }
    protected <I extends T> DeferredHolder<T, I> holder(Identifier id) { return new DeferredHolder<>(id); }
    public Collection<DeferredHolder<T, ? extends T>> getEntries() { return Collections.unmodifiableSet(entries.keySet()); }
    /**
     * Attaching again is not refused and entries added after the event are never made, where
     * NeoForge throws in both cases.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, e -> { if (e.getRegistryKey().equals(key)) entries.forEach((h, f) -> h.bind(Registry.register(BuiltInRegistries.of(key), h.getId(), f.apply(h.getId())))); });
    }

    public static class Blocks extends DeferredRegister<Block> {
        private Blocks(String namespace) { super(Registries.BLOCK, namespace); }
        @Override protected <I extends Block> DeferredHolder<Block, I> holder(Identifier id) { return new DeferredBlock<>(id); }
        /**
         * The properties get no id here; NeoForge sets the block's resource key on them first.
         */
        public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<BlockBehaviour.Properties, ? extends B> factory) { return (DeferredBlock<B>) this.<B>register(name, id -> factory.apply(BlockBehaviour.Properties.of())); }
        public DeferredBlock<Block> registerSimpleBlock(String name, Supplier<BlockBehaviour.Properties> properties) { return registerBlock(name, p -> new Block(properties.get())); }
    }

    public static class Items extends DeferredRegister<Item> {
        private Items(String namespace) { super(Registries.ITEM, namespace); }
        @Override protected <I extends Item> DeferredHolder<Item, I> holder(Identifier id) { return new DeferredItem<>(id); }
        /**
         * As with blocks, NeoForge also sets the item's id on these properties.
         */
        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory) { return (DeferredItem<I>) this.<I>register(name, id -> factory.apply(new Item.Properties())); }
        public DeferredItem<Item> registerSimpleItem(String name) { return registerItem(name, Item::new); }
        public DeferredItem<BlockItem> registerSimpleBlockItem(String name, Supplier<? extends Block> block) { return registerItem(name, p -> new BlockItem(block.get(), p)); }
    }
}
