/*
 * Defines a machine block whose kind string selects its hit shape. Every kind gets the same
 * PowerEntity block entity, which ticks only on the server. Clicks are routed to a jerry can
 * transfer, then bucket or plastic handling. Otherwise the menu of the stack's controller opens,
 * or a hint is sent when there is none.
 */
package net.midemex.electricity;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PowerBlock extends BaseEntityBlock {
    public final String kind;

    public PowerBlock(String kind, BlockBehaviour.Properties properties) {
        super(properties);
        this.kind = kind;
    }

    /**
     * Decoding rebuilds the block from properties alone with kind "battery".
     */
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return simpleCodec(properties -> new PowerBlock("battery", properties));
    }

    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * energy_cable is a 5-pixel cube centred in the block (5.5 to 10.5). Any kind starting with
     * solar_panel is a 7-pixel-tall slab. Every other kind is a full cube.
     */
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.kind.equals("energy_cable") ? Block.box(5.5, 5.5, 5.5, 10.5, 10.5, 10.5) :
            this.kind.startsWith("solar_panel") ? Block.box(0, 0, 0, 16, 7, 16) : Shapes.block();
    }

    /**
     * Opens the controller's menu rather than the clicked block's own, so any segment of a stack
     * reaches the same menu. A null controller means no controller sits below the stack.
     */
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof PowerEntity machine) {
            PowerEntity controller = machine.controller();
            if (controller != null && player instanceof ServerPlayer sp) sp.openMenu(controller);
            else if (player instanceof ServerPlayer sp) sp.sendSystemMessage(Component.literal("Tank segment: add a tank controller directly below the stack."));
        }
        // Returns SUCCESS on both sides so the client also consumes the click.
        return InteractionResult.SUCCESS;
    }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.getBlockEntity(pos) instanceof PowerEntity machine) {
            // A jerry can is checked first and claims the click on both sides, even when the
            // transfer moves nothing.
            if (stack.getItem() instanceof JerryCan jerryCan) {
                if (!level.isClientSide()) jerryCan.transfer(stack, machine, player);
                return InteractionResult.SUCCESS;
            }
            // Bucket and then plastic handling run only on the server; on the client, or when
            // neither applies, control falls through to the menu path.
            if (!level.isClientSide() && machine.bucket(stack, player, hand)) return InteractionResult.SUCCESS;
            if (!level.isClientSide() && machine.plastic(stack, player)) return InteractionResult.SUCCESS;
        }
        return useWithoutItem(state, level, pos, player, hit);
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PowerEntity(pos, state);
    }

    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker on the client. The helper returns a ticker only when the type matches
        // Electricity.MACHINE.
        return level.isClientSide() ? null : createTickerHelper(type, Electricity.MACHINE.get(),
            (tickLevel, tickPos, tickState, blockEntity) -> PowerEntity.tick(tickLevel, tickPos, tickState, blockEntity));
    }
}
