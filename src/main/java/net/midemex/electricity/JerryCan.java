/*
 * Stores a fuel type and amount in an item's custom data and moves fuel between the can and a
 * PowerEntity. transfer either draws from the machine's preferred output tank or pours into the
 * machine. fill then rewrites the stored data and the can's display name.
 */
package net.midemex.electricity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelReader;

public class JerryCan extends Item {
    /**
     * Most millibuckets the can holds; transfer clamps the stored amount to this before using it.
     */
    public final int capacity;

    public JerryCan(int capacity, Properties properties) {
        super(properties);
        this.capacity = capacity;
    }

    @Override
    public boolean doesSneakBypassUse(ItemStack stack, LevelReader level, BlockPos pos, Player player) {
        // Lets a sneak-click reach the machine, so sneaking refills the can.
        return true;
    }

    /**
     * Returns "" when there is no custom data or no Fuel key, which callers treat as an empty can.
     */
    public static String fuel(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getStringOr("Fuel", "");
    }

    /**
     * Negative stored amounts read as 0.
     */
    public static int amount(ItemStack stack) {
        return Math.max(0, stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getIntOr("Amount", 0));
    }

    /**
     * Edits a copy of the existing tag so other keys survive. An amount of 0 clears the fuel and
     * renames the can "Empty Jerry Can"; otherwise the name reads, for example, "<title> - 250
     * mB".
     */
    public static void fill(ItemStack stack, String fuel, int amount) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.putString("Fuel", amount == 0 ? "" : fuel);
        tag.putInt("Amount", amount);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(amount == 0 ? "Empty Jerry Can" : Electricity.title(fuel) + " - " + amount + " mB"));
    }

    /**
     * Casts the player to ServerPlayer, so it must run only on the server; PowerBlock calls it
     * only when the level is not client-side.
     */
    public void transfer(ItemStack stack, PowerEntity machine, Player player) {
        // Clamping keeps capacity - held from going negative, so the draw request below is never
        // negative.
        int held = Math.min(amount(stack), this.capacity);
        String fuel = fuel(stack);
        // Sneaking or an empty can draws fuel. For example, capacity 1000 and held 400 asks the
        // machine for 600; if it gives 600, the can is set to 1000.
        if (player.isShiftKeyDown() || held == 0) {
            int tank = machine.preferredOutput();
            String source = machine.tankFuel(tank);
            // Refuses when the tank is empty or holds a different fuel than a non-empty can.
            if (source.isEmpty() || (!fuel.isEmpty() && !fuel.equals(source))) return;
            int got = machine.take(tank, source, this.capacity - held);
            if (got > 0) fill(stack, source, held + got);
        } else {
            // Offers all held fuel; only the accepted part is removed, so a partial put leaves the
            // remainder in the can.
            int put = machine.put(fuel, held);
            if (put > 0) fill(stack, fuel, held - put);
        }
        machine.setChanged();
        ((ServerPlayer)player).sendSystemMessage(Component.literal("Jerry can: " + amount(stack) + " / " + this.capacity + " mB; " + machine.status()));
    }
}
