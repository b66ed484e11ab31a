// Stand-in for NeoForge's holder of a block.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class DeferredBlock<B extends Block> extends DeferredHolder<Block, B> implements ItemLike {
    DeferredBlock(Identifier id) { super(id); }
    @Override public Item asItem() { return get().asItem(); }
}
