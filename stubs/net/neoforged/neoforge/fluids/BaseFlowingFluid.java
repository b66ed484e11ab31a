// Stand-in for NeoForge's source and flowing fluids; nothing here makes fluids flow.
package net.neoforged.neoforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.Fluid;

public abstract class BaseFlowingFluid extends Fluid {
    protected BaseFlowingFluid(Properties properties, boolean source) { super(source); }
    public static class Source extends BaseFlowingFluid { public Source(Properties properties) { super(properties, true); } }
    public static class Flowing extends BaseFlowingFluid { public Flowing(Properties properties) { super(properties, false); } }
    public static class Properties {
        /**
         * Every setting is ignored in this stub; NeoForge keeps them and uses them for the fluid's
         * block, bucket and flow.
         */
        public Properties(Supplier<? extends FluidType> type, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {}
        public Properties block(Supplier<? extends LiquidBlock> block) { return this; }
        public Properties bucket(Supplier<? extends Item> bucket) { return this; }
        public Properties tickRate(int ticks) { return this; }
        public Properties slopeFindDistance(int distance) { return this; }
        public Properties levelDecreasePerBlock(int decrease) { return this; }
    }
}
