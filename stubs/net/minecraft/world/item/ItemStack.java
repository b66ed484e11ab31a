// Stand-in for the game's item stack: an item, a count and data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item.asItem(); this.count = count; components = new HashMap<>(this.item.components); }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public int getCount() { return count; }
    public void shrink(int n) { count -= n; }
    @SuppressWarnings("unchecked") public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public <T> T getOrDefault(DataComponentType<T> type, T or) { T v = get(type); return v == null ? or : v; }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
    /**
     * The name is the key text as a literal, not translated as in the game.
     */
    public Component getHoverName() { Identifier id = BuiltInRegistries.ITEM.getKey(item); return getOrDefault(DataComponents.CUSTOM_NAME, Component.literal("item." + id.getNamespace() + "." + id.getPath())); }
    /** The name, then what ItemTooltipEvent listeners add. */
    public List<Component> getTooltipLines() { List<Component> lines = new ArrayList<>(List.of(getHoverName())); NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, lines)); return lines; }
}
