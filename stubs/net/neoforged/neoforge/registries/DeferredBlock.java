// Stand-in for NeoForge's holder of a block.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class DeferredBlock<B extends Block> extends DeferredHolder<Block, B> {
    DeferredBlock(Identifier id) { super(id); }
}
