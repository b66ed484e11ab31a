// Stand-in for the game's player: inventory, hands, sneaking and the open menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory();
    /**
     * Kept apart from the inventory; the game stores the offhand in an inventory slot.
     */
    private ItemStack offhand = ItemStack.EMPTY;
    private boolean sneaking;
    public AbstractContainerMenu containerMenu;
    protected Player(Level level) { super(EntityType.PLAYER, level); }
    public abstract boolean isCreative();
    public Inventory getInventory() { return inventory; }
    public ItemStack getMainHandItem() { return inventory.getSelectedItem(); }
    public ItemStack getOffhandItem() { return offhand; }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : offhand; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) inventory.setItem(inventory.selected, stack); else offhand = stack; }
    public boolean isShiftKeyDown() { return sneaking; }
    public void setShiftKeyDown(boolean sneaking) { this.sneaking = sneaking; }
    /**
     * No throw motion or pickup delay is given, unlike the game.
     */
    public ItemEntity drop(ItemStack stack, boolean thrown) { ItemEntity e = new ItemEntity(level(), position().x, position().y + 1.3, position().z, stack); level().addFreshEntity(e); return e; }
}
