// Stand-in for the game's blocks that the mod and its example use, with minecraft: ids.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Properties.of()));
    public static final LiquidBlock WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of()));
    private static <B extends Block> B register(String name, B block) { return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block); }
}
