/*
 * Entity that stands for one wire. It sits at the first endpoint and carries the offset to the
 * second in synced data, so both sides build the full bounding box. Each server tick it moves up
 * to RATE energy between the energy capabilities of its two blocks. The direction comes from role,
 * which sorts our machines by kind into producers, batteries and consumers and leaves every other
 * block as OTHER; a battery facing a battery, or OTHER facing OTHER, is balanced by how full each
 * side is. The wire breaks itself, dropping a cable, when either block is replaced by a different
 * one.
 */
package net.midemex.electricity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.energy.EnergyHandlerUtil;

import org.joml.Vector3f;
import org.joml.Vector3fc;

/** A wire between two power blocks that moves energy from one to the other. */
public class CableLink extends Entity {

    /**
     * Offset from the first endpoint to the second. It is synced to clients, where the renderer
     * and the bounding box read it, and it is stored as floats.
     */
    private static final EntityDataAccessor<Vector3fc> DELTA =
        SynchedEntityData.defineId(CableLink.class, EntityDataSerializers.VECTOR3);

    /** Most this wire moves each tick. */
    public static final int RATE = 32768;

    /**
     * Block positions of the two ends. Sides use 0 to 5 for faces and 6 for the unsided
     * capability, the same scheme CableItem uses.
     */
    public BlockPos a = BlockPos.ZERO, b = BlockPos.ZERO;
    public int sideA = 6, sideB = 6;
    /**
     * Registry ids of the blocks at each end when the wire was made. Empty means not yet recorded,
     * and the next tick fills it in.
     */
    public String keyA = "", keyB = "";

    public CableLink(EntityType<? extends CableLink> type, Level level) {
        super(type, level);
        // The wire ignores block collision when positioned.
        this.noPhysics = true;
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DELTA, new Vector3f());
    }

    /** Connects the two blocks. atA/atB are where on each block the wire leaves. */
    public void setup(BlockPos a, int sideA, Vec3 atA, BlockPos b, int sideB, Vec3 atB) {
        // Call this before the entity is added to the world. DELTA is set before setPos, so the
        // box that setPos builds already spans the whole wire.
        this.a = a; this.b = b; this.sideA = sideA; this.sideB = sideB;
        this.entityData.set(DELTA, atB.subtract(atA).toVector3f());
        this.setPos(atA.x, atA.y, atA.z);
        // The block ids at both ends are recorded now; tick breaks the wire as soon as either one
        // changes.
        this.keyA = key(level(), a); this.keyB = key(level(), b);
    }

    public Vec3 delta() {
        Vector3fc d = this.entityData.get(DELTA);
        return new Vec3(d.x(), d.y(), d.z());
    }

    // The box spans the whole wire; entityData is still null while the super constructor runs.
    @Override protected AABB makeBoundingBox(Vec3 position) {
        Vec3 d = this.entityData == null ? Vec3.ZERO : delta();
        // For an entity at (10, 64, 5) with delta (3, -1, 0), the box runs from (9.8, 62.8, 4.8)
        // to (13.2, 64.2, 5.2); AABB orders the corners, so negative offsets work.
        return new AABB(position.x, position.y, position.z,
            position.x + d.x, position.y + d.y, position.z + d.z).inflate(0.2);
    }

    @Override public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        // Clients receive DELTA after the entity spawns, so the box is rebuilt here when it
        // arrives.
        if (key == DELTA) this.setBoundingBox(makeBoundingBox(position()));
    }

    /**
     * The wire cannot be targeted, pushed or damaged; CableItem and tick remove it through
     * breakLink.
     */
    @Override public boolean isPickable() { return false; }
    @Override public boolean isPushable() { return false; }
    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    public boolean touches(BlockPos pos) { return a.equals(pos) || b.equals(pos); }

    public boolean links(BlockPos x, BlockPos y) {
        return (a.equals(x) && b.equals(y)) || (a.equals(y) && b.equals(x));
    }

    /**
     * Looks up the energy capability on the stored side and falls back to the unsided one when
     * that face has none. Side 6 or more asks for the unsided one directly, and the result is null
     * when the block offers neither.
     */
    public static EnergyHandler cap(Level level, BlockPos pos, int side) {
        EnergyHandler handler = level.getCapability(Capabilities.Energy.BLOCK, pos,
            side >= 6 ? null : Direction.from3DDataValue(side));
        if (handler == null && side < 6)
            handler = level.getCapability(Capabilities.Energy.BLOCK, pos, null);
        return handler;
    }

    // Roles a block can play on a wire.
    private static final int PRODUCER = 0, BATTERY = 1, CONSUMER = 2, OTHER = 3;

    /** What kind of thing this is on a wire, so the wire pushes power the right way. */
    private static int role(Level level, BlockPos pos) {
        if (level.getBlockEntity(pos) instanceof PowerEntity machine) {
            String kind = machine.kind();
            if (kind.startsWith("battery")) return BATTERY;
            if (kind.equals("oil_pump") || kind.equals("distillation_controller")) return CONSUMER;
            return PRODUCER;                         // any other machine of ours gives power
        }
        return OTHER;                                // a block that is not one of our machines
    }

    public void breakLink(boolean drop) {
        // A cable is dropped only on the server and only when asked; the entity is discarded
        // either way.
        if (this.level() instanceof ServerLevel server && drop)
            this.spawnAtLocation(server, new ItemStack(Electricity.CABLE.get()));
        discard();
    }

    @Override public void tick() {
        super.tick();
        if (level().isClientSide()) return;
        Level level = level();
        // Nothing happens while either end is in an unloaded chunk, so the wire neither breaks nor
        // moves power there.
        if (!level.hasChunkAt(a) || !level.hasChunkAt(b)) return;
        String nowA = key(level, a), nowB = key(level, b);
        // A link read from a save without block ids adopts whatever blocks are there now.
        if (keyA.isEmpty()) keyA = nowA;
        if (keyB.isEmpty()) keyB = nowB;
        // A different block at either end, such as air after the block is broken, ends the wire
        // and drops the cable.
        if (!nowA.equals(keyA) || !nowB.equals(keyB)) { breakLink(true); return; }
        EnergyHandler capA = cap(level, a, sideA), capB = cap(level, b, sideB);
        // If an end has no energy capability, the wire stays in place but does nothing this tick.
        if (capA == null || capB == null) return;
        int roleA = role(level, a), roleB = role(level, b);
        EnergyHandler from, to;
        boolean competing;
        // A producer always gives and a consumer always takes. A battery gives to an OTHER block,
        // while two producers or two consumers move nothing. Only battery with battery, or OTHER
        // with OTHER, reaches the balancing branch.
        if (roleA == PRODUCER && roleB == PRODUCER) return;
        if (roleA == PRODUCER)      { from = capA; to = capB; competing = false; }
        else if (roleB == PRODUCER) { from = capB; to = capA; competing = false; }
        else if (roleA == CONSUMER && roleB == CONSUMER) return;
        else if (roleA == CONSUMER) { from = capB; to = capA; competing = false; }
        else if (roleB == CONSUMER) { from = capA; to = capB; competing = false; }
        else if (roleA == BATTERY && roleB == OTHER) { from = capA; to = capB; competing = false; }
        else if (roleA == OTHER && roleB == BATTERY) { from = capB; to = capA; competing = false; }
        else {                                       // otherwise balance by how full each is
            // For example, a battery that is 0.8 full wired to one that is 0.3 full gives from the
            // first to the second.
            double fullA = frac(capA), fullB = frac(capB);
            if (fullA == fullB) return;              // equally full, nothing to move
            from = fullA > fullB ? capA : capB;      // the fuller side gives to the emptier
            to = fullA > fullB ? capB : capA;
            // Only two OTHER blocks are marked competing, since nothing in their roles picks which
            // one gives.
            competing = roleA == OTHER && roleB == OTHER;
        }
        // Moves at most RATE this tick; the result is how much actually moved.
        int moved = EnergyHandlerUtil.move(from, to, RATE, null);
        // Between two other blocks, try the other way if nothing moved.
        if (moved == 0 && competing)
            EnergyHandlerUtil.move(to, from, RATE, null);
    }

    /**
     * Returns the block's registry id as a string, the value that keyA and keyB are compared
     * against.
     */
    static String key(Level level, BlockPos pos) {
        return BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock()).toString();
    }

    // How full the store is, from 0 to 1.
    private static double frac(EnergyHandler energy) {
        // A store with zero or negative capacity counts as empty; otherwise 500 of 1000 gives 0.5.
        long cap = energy.getCapacityAsLong();
        return cap <= 0 ? 0 : (double) energy.getAmountAsLong() / cap;
    }

    @Override protected void readAdditionalSaveData(ValueInput data) {
        // Missing fields fall back to position (0, 0, 0), side 6, empty keys and a zero offset.
        a = new BlockPos(data.getIntOr("ax", 0), data.getIntOr("ay", 0), data.getIntOr("az", 0));
        b = new BlockPos(data.getIntOr("bx", 0), data.getIntOr("by", 0), data.getIntOr("bz", 0));
        sideA = data.getIntOr("sa", 6); sideB = data.getIntOr("sb", 6);
        keyA = data.getStringOr("ka", ""); keyB = data.getStringOr("kb", "");
        this.entityData.set(DELTA, new Vector3f((float) data.getDoubleOr("dx", 0),
            (float) data.getDoubleOr("dy", 0), (float) data.getDoubleOr("dz", 0)));
        // The box is rebuilt from the current position with the loaded offset.
        this.setBoundingBox(makeBoundingBox(position()));
    }

    @Override protected void addAdditionalSaveData(ValueOutput data) {
        data.putInt("ax", a.getX()); data.putInt("ay", a.getY()); data.putInt("az", a.getZ());
        data.putInt("bx", b.getX()); data.putInt("by", b.getY()); data.putInt("bz", b.getZ());
        data.putInt("sa", sideA); data.putInt("sb", sideB);
        data.putString("ka", keyA); data.putString("kb", keyB);
        // The offset is saved as doubles, but its values come from the float synced data.
        Vec3 d = delta();
        data.putDouble("dx", d.x); data.putDouble("dy", d.y); data.putDouble("dz", d.z);
    }
}
