// Stand-in for a NeoForge block capability: the providers registered for it, asked in turn.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockCapability<T, C> {
    final List<IBlockCapabilityProvider<T, C>> providers = new ArrayList<>();
    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity be, C context) {
        for (IBlockCapabilityProvider<T, C> p : providers) { T found = p.getCapability(level, pos, state, be, context); if (found != null) return found; }
        return null;
    }
    public interface IBlockCapabilityProvider<T, C> { T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity be, C context); }
    public interface ICapabilityProvider<O, C, T> { T getCapability(O object, C context); }
}
