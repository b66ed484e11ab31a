// Stand-in for the server's handling of a right-click on a block: the game bus first, then the block,
// which a sneaking player holding an item skips unless each held item lets the sneak pass.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit));
        if (event.isCanceled()) return event.getCancellationResult();
        if (player.isShiftKeyDown() && !(bypass(player.getMainHandItem(), player, level, hit) && bypass(player.getOffhandItem(), player, level, hit))) return InteractionResult.PASS;
        // The block's result is final here; the game then tries the held item's own use.
        return level.getBlockState(hit.getBlockPos()).useItemOn(stack, level, player, hand, hit);
    }

    private static boolean bypass(ItemStack held, ServerPlayer player, Level level, BlockHitResult hit) {
        return held.isEmpty() || held.getItem().doesSneakBypassUse(held, level, hit.getBlockPos(), player);
    }
}
