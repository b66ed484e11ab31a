// Stand-in for the game's items that the mod uses, with minecraft: ids.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /**
     * A plain item here; the game's empty bucket is a bucket item.
     */
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    private static Item register(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(name), item); }
}
