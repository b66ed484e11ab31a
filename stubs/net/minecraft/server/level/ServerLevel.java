// Stand-in for a server level: its tick runs block entity tickers, then entities.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension) { super(dimension); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        // Day time always advances here, while the game's daylight rule can stop it.
        gameTime++; dayTime++;
        // Block entities tick before entities here; the game ticks entities first.
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockState state = be.getBlockState();
            BlockEntityTicker ticker = be.isRemoved() ? null : ((EntityBlock) state.getBlock()).getTicker(this, state, be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
        }
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }
    /** No client watches, so nothing is drawn. */
    public int sendParticles(ParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }
}
