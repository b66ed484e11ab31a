// Stand-in for NeoForge's capability registration event; a provider is kept by its capability.
package net.neoforged.neoforge.capabilities;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    @SuppressWarnings("unchecked")
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> cap, BlockEntityType<BE> type, BlockCapability.ICapabilityProvider<? super BE, C, T> provider) {
        cap.providers.add((level, pos, state, be, context) -> be != null && be.getType() == type ? provider.getCapability((BE) be, context) : null);
    }
    public <T, C> void registerBlock(BlockCapability<T, C> cap, BlockCapability.IBlockCapabilityProvider<T, C> provider, Block... blocks) {
        // Set.of throws on a repeated block; NeoForge accepts repeats but throws when no block is
        // given.
        Set<Block> set = Set.of(blocks);
        cap.providers.add((level, pos, state, be, context) -> set.contains(state.getBlock()) ? provider.getCapability(level, pos, state, be, context) : null);
    }
}
