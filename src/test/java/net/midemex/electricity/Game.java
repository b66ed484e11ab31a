/*
 * Shared test harness whose static blocks load the mod once for the client side, register two
 * foreign blocks, and route their energy capability to the static HANDLERS map. Each instance owns
 * a fresh overworld ServerLevel. Helpers place blocks and machines, make players, right-click a
 * block's top face, read the last chat line, tick the level and gather entities, all acting on
 * that one level.
 */
package net.midemex.electricity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;

/** Test helper: the mod loaded once as a client by the stand-in loader, a fresh overworld per test, and another mod's power block. */
class Game {
    static { try { ModLoader.load(Dist.CLIENT); } catch (Exception e) { throw new ExceptionInInitializerError(e); } }
    /** Another mod's power block, with an energy handler on every face, and one with only an unsided handler. */
    static final Block OTHER = Registry.register(BuiltInRegistries.BLOCK, Identifier.fromNamespaceAndPath("othermod", "machine"), new Block(BlockBehaviour.Properties.of()));
    /**
     * UNSIDED's lookup gives a handler only when the query has no side, so any face query gets
     * null.
     */
    static final Block UNSIDED = Registry.register(BuiltInRegistries.BLOCK, Identifier.fromNamespaceAndPath("othermod", "unsided"), new Block(BlockBehaviour.Properties.of()));
    /**
     * Static, so entries outlive each Game and test; a position reused later keeps its handler
     * until a test puts or removes one.
     */
    static final Map<BlockPos, EnergyHandler> HANDLERS = new HashMap<>();
    static { RegisterCapabilitiesEvent e = new RegisterCapabilitiesEvent(); e.registerBlock(Capabilities.Energy.BLOCK, (l, p, s, be, side) -> HANDLERS.get(p), OTHER); e.registerBlock(Capabilities.Energy.BLOCK, (l, p, s, be, side) -> side == null ? HANDLERS.get(p) : null, UNSIDED); }
    /**
     * A new level per Game, so tests on separate instances share no blocks or entities.
     */
    final ServerLevel level = new ServerLevel(Level.OVERWORLD);

    static BlockPos at(int x, int y, int z) { return new BlockPos(x, y, z); }
    /**
     * Looks up an item by path under the mod's own namespace.
     */
    static Item item(String name) { return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(Electricity.ID, name)); }
    static Item bucket(String fuel) { return Electricity.FUELS.get(fuel).bucket.get(); }
    /**
     * Flag 3 updates neighbours and notifies clients, as a normal placement would.
     */
    void set(BlockPos pos, Block block) { level.setBlock(pos, block.defaultBlockState(), 3); }
    /**
     * The cast holds only for machine kinds whose block entity is a PowerEntity.
     */
    PowerEntity place(String kind, BlockPos pos) { set(pos, Electricity.MACHINES.get(kind).get()); return (PowerEntity) level.getBlockEntity(pos); }
    /**
     * Every player stands at 0, 64, 0, so reach is measured from there; the held stack is set
     * before the game mode.
     */
    ServerPlayer player(ItemStack held, boolean creative) { ServerPlayer p = new ServerPlayer(level); p.setPos(0, 64, 0); p.setItemInHand(InteractionHand.MAIN_HAND, held); if (creative) p.setGameMode(GameType.CREATIVE); return p; }
    /** A right-click on the block's top face, as the game joins it. */
    static InteractionResult click(ServerPlayer p, BlockPos pos) { return p.gameMode.useItemOn(p, p.level(), p.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos).add(0, .5, 0), Direction.UP, pos, false)); }
    /**
     * Returns the newest message; with none sent, index -1 throws.
     */
    static String said(ServerPlayer p) { return p.messages.get(p.messages.size() - 1).getString(); }
    /**
     * Runs n full level ticks back to back.
     */
    void tick(int n) { for (int i = 0; i < n; i++) level.tick(); }
    /**
     * Dropped items anywhere in the box that all() searches.
     */
    List<ItemEntity> drops() { return all(ItemEntity.class); }
    <T extends Entity> List<T> all(Class<T> type) { return level.getEntitiesOfClass(type, new AABB(-1e4, -1e4, -1e4, 1e4, 1e4, 1e4)); }
}
