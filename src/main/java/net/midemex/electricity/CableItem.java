/*
 * Handles right-clicks with a cable to build wires between blocks that expose energy, with all
 * real work done on the server. A first click on a powered block stores a pending start for that
 * player in a shared map. A second click on another block within reach spawns a CableLink entity
 * between the two hit points and uses up one cable unless the player is in creative.
 * Shift-clicking a block breaks every wire ending there. Finishing, cancelling or finding an
 * existing wire clears the player's pending start.
 */
package net.midemex.electricity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/** Click a block that takes power to start a wire, click another to finish it.
 *  Shift-clicking a block takes its wires back. */
public class CableItem extends Item {

    /**
     * Longest wire allowed, measured as the straight-line distance between the two hit points: a
     * second click 25 blocks from the first is refused.
     */
    public static final double MAX = 24;

    /** A wire that has been started but not finished. */
    record Pending(ResourceKey<Level> dim, BlockPos pos, int side, Vec3 at, long time) {}

    /**
     * Holds one pending start per player, keyed by UUID and kept only in memory; a stale start is
     * overwritten by the next one.
     */
    static final Map<UUID, Pending> PENDING = new HashMap<>();

    public CableItem(Properties properties) { super(properties); }

    /**
     * Shows the text as an overlay message instead of a chat line.
     */
    static void say(ServerPlayer player, String text) {
        player.sendOverlayMessage(Component.literal(text));
    }

    /**
     * Runs for right-clicks on blocks. It acts only when the used stack is a cable, or when the
     * main hand is empty and the off hand holds one; the chosen stack is the one shrunk when a
     * wire is placed.
     */
    public static void click(PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.getItem() instanceof CableItem)) {
            if (event.getHand() != InteractionHand.MAIN_HAND || !stack.isEmpty()
                || !(event.getEntity().getOffhandItem().getItem() instanceof CableItem))
                return;
            // An empty main hand uses the wire held in the off hand.
            stack = event.getEntity().getOffhandItem();
        }
        // The event is cancelled on both client and server, before the server-only work below, so
        // the clicked block's own interaction does not run.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        Level level = event.getLevel();
        if (level.isClientSide() || !(event.getEntity() instanceof ServerPlayer player)) return;
        BlockPos pos = event.getPos();
        // A missing face falls back to the top face.
        Direction face = event.getFace() == null ? Direction.UP : event.getFace();

        // The search covers one block around the clicked block. Each wire's box runs between its
        // two ends, so any wire ending here falls inside it, and touches keeps only those with an
        // end exactly on this block. Each removed wire drops a cable back unless the player is in
        // creative.
        if (player.isShiftKeyDown()) {
            int removed = 0;
            for (CableLink link : level.getEntitiesOfClass(CableLink.class, new AABB(pos).inflate(1)))
                if (link.touches(pos)) { link.breakLink(!player.isCreative()); removed++; }
            PENDING.remove(player.getUUID());
            say(player, removed == 0 ? "No wires on this block."
                : "Removed " + removed + " wire" + (removed == 1 ? "" : "s") + ".");
            return;
        }

        // The hit point is pushed 0.02 out along the face normal so the wire end sits just outside
        // the block surface.
        Vec3 at = event.getHitVec().getLocation().add(face.getStepX() * 0.02,
            face.getStepY() * 0.02, face.getStepZ() * 0.02);
        // Sides 0 to 5 are face indices; 6 marks the unsided capability, which CableLink.cap reads
        // as a null direction.
        int side = face.get3DDataValue();
        // A face with no power of its own uses the block's unsided power instead.
        if (level.getCapability(Capabilities.Energy.BLOCK, pos, face) == null) {
            if (level.getCapability(Capabilities.Energy.BLOCK, pos, null) == null) {
                say(player, "This block does not take or give power."); return;
            }
            side = 6;
        }

        Pending first = PENDING.get(player.getUUID());
        // A start from another dimension, from a later game time, or from more than 6000 ticks ago
        // is dropped: started at tick 1000, a click at tick 7001 begins a new wire instead.
        if (first != null && (first.dim() != level.dimension()
            || level.getGameTime() < first.time() || level.getGameTime() - first.time() > 6000))
            first = null;                            // a stale or cross-world start
        if (first == null) {
            PENDING.put(player.getUUID(), new Pending(level.dimension(), pos, side, at,
                level.getGameTime()));
            say(player, "Wire started. Right-click the other block."); return;
        }
        if (first.pos().equals(pos)) {               // the same block twice cancels
            PENDING.remove(player.getUUID());
            say(player, "Wire cancelled."); return;
        }
        // The pending start is kept here so the player can pick a closer second block.
        if (first.at().distanceTo(at) > MAX) {
            say(player, "Too far: wires reach " + (int) MAX + " blocks. Click a nearer block or start again.");
            return;
        }
        // Blocks already joined by a wire, in either order and on any sides, are not wired twice.
        for (CableLink link : level.getEntitiesOfClass(CableLink.class, new AABB(pos).inflate(1)))
            if (link.links(pos, first.pos())) {
                PENDING.remove(player.getUUID());
                say(player, "Those blocks are already wired."); return;
            }
        // The link gets its ends, sides and span before it is added, so it is complete from its
        // first tick.
        CableLink link = new CableLink(Electricity.LINK.get(), level);
        link.setup(first.pos(), first.side(), first.at(), pos, side, at);
        level.addFreshEntity(link);
        PENDING.remove(player.getUUID());
        if (!player.isCreative()) stack.shrink(1);
        say(player, "Wire connected.");
    }
}
