// Stand-in for the game's client start: loads the mod as a client with its integrated server and plays one scene by a player's clicks.
package net.minecraft.client.main;

import net.midemex.electricity.Electricity;
import net.midemex.electricity.PowerEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public class Main {
    /**
     * Ignores args, while the game's client Main reads its launch options from them.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        ServerLevel level = new ServerLevel(Level.OVERWORLD);
        BlockPos generator = new BlockPos(0, 64, 0), battery = new BlockPos(5, 64, 0);
        level.setBlock(generator, Electricity.MACHINES.get("creative_generator").get().defaultBlockState(), 3);
        level.setBlock(battery, Electricity.MACHINES.get("battery").get().defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(2.5, 64, 2.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Electricity.CABLE.get(), 2));
        click(player, generator);
        click(player, battery);
        for (int i = 0; i < 40; i++) level.tick();
        System.out.println("Messages:");
        player.messages.forEach(m -> System.out.println("  " + m.getString()));
        System.out.println("Battery: " + ((PowerEntity) level.getBlockEntity(battery)).status());
        int cables = player.getOffhandItem().is(Electricity.CABLE.get()) ? player.getOffhandItem().getCount() : 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) if (player.getInventory().getItem(i).is(Electricity.CABLE.get())) cables += player.getInventory().getItem(i).getCount();
        System.out.println("Thin cables held: " + cables);
        player.getInventory().selected = 1;
        click(player, battery);
        Minecraft minecraft = new Minecraft(player);
        minecraft.tick();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        minecraft.screen.extractRenderState(graphics, 0, 0, 0);
        System.out.println("Battery screen:");
        graphics.texts.forEach(t -> System.out.println("  " + t.text()));
    }

    private static void click(ServerPlayer player, BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos).add(0, .5, 0), Direction.UP, pos, false);
        player.gameMode.useItemOn(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND, hit);
    }
}
