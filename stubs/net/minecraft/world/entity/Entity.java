// Stand-in for the game's entity: a position, a box, synched values and save data in a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private AABB bb;
    private boolean removed;
    public boolean noPhysics;
    protected final SynchedEntityData entityData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type; this.level = level;
        setPos(0, 0, 0);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        entityData = builder.build();
    }
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {}
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public Vec3 position() { return position; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); setBoundingBox(makeBoundingBox(position)); }
    protected AABB makeBoundingBox(Vec3 p) { float w = type.width() / 2; return new AABB(p.x - w, p.y, p.z - w, p.x + w, p.y + type.height(), p.z + w); }
    public AABB getBoundingBox() { return bb; }
    public void setBoundingBox(AABB bb) { this.bb = bb; }
    public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }
    /**
     * Both return true here, while the game's base entity is neither pickable nor pushable.
     */
    public boolean isPickable() { return true; }
    public boolean isPushable() { return true; }
    /**
     * Here no damage is ever taken; in the game this method is abstract.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    public void tick() {}
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) { ItemEntity e = new ItemEntity(level, position.x, position.y, position.z, stack); level.addFreshEntity(e); return e; }
    protected void readAdditionalSaveData(ValueInput data) {}
    protected void addAdditionalSaveData(ValueOutput data) {}
    /**
     * Position goes into three separate doubles here; the game writes one Pos list and many more
     * fields.
     */
    public void saveWithoutId(ValueOutput data) { data.putDouble("PosX", position.x); data.putDouble("PosY", position.y); data.putDouble("PosZ", position.z); addAdditionalSaveData(data); }
    public void load(ValueInput data) { setPos(data.getDoubleOr("PosX", 0), data.getDoubleOr("PosY", 0), data.getDoubleOr("PosZ", 0)); readAdditionalSaveData(data); }
}
