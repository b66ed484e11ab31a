// Stand-in for a game level: blocks and block entities by position, entities, time, weather and day.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level implements LevelReader {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    private final ResourceKey<Level> dimension;
    /** Only blocks other than air are kept. */
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime, dayTime;
    private boolean raining, thundering;

    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
    /** Only server levels exist in the stand-in. */
    public boolean isClientSide() { return false; }
    public ResourceKey<Level> dimension() { return dimension; }
    public DimensionType dimensionType() { return new DimensionType(dimension == OVERWORLD); }
    public long getGameTime() { return gameTime; }
    public void setDayTime(long time) { dayTime = time; }
    /**
     * Only the day time and skylight count here; in the game, rain and thunder darken the sky too.
     */
    public boolean isBrightOutside() { return dimensionType().hasSkyLight() && dayTime % 24000 < 12000; }
    /**
     * Both durations are ignored here; the game keeps them to time the weather's end.
     */
    public void setWeatherParameters(int clearTime, int rainTime, boolean raining, boolean thundering) { this.raining = raining; this.thundering = thundering; }
    public boolean isRaining() { return raining; }
    public boolean isThundering() { return thundering; }
    /**
     * There is no height limit here; the game gives void air outside the build height.
     */
    @Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    /** Sets the block; the old block entity goes, and an EntityBlock gets a new one. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored, no neighbours are updated and true is always returned; the game
        // returns false when the state does not change.
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) old.setRemoved();
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        if (state.getBlock() instanceof EntityBlock eb) { BlockEntity be = eb.newBlockEntity(pos, state); be.setLevel(this); blockEntities.put(pos, be); }
        return true;
    }
    /** Every chunk is loaded. */
    public boolean hasChunkAt(BlockPos pos) { return true; }
    /** A redstone block on any side gives a signal. */
    public boolean hasNeighborSignal(BlockPos pos) { for (Direction d : Direction.values()) if (getBlockState(pos.relative(d)).is(Blocks.REDSTONE_BLOCK)) return true; return false; }
    /** Only air at and above the position. */
    public boolean canSeeSky(BlockPos pos) { return blocks.keySet().stream().noneMatch(p -> p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() >= pos.getY()); }
    public <T, C> T getCapability(BlockCapability<T, C> cap, BlockPos pos, C context) { return cap.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context); }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return entities.stream().filter(e -> !e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(box)).map(type::cast).toList(); }
    /** There is no client to send the update to. */
    public void sendBlockUpdated(BlockPos pos, BlockState before, BlockState after, int flags) {}
}
