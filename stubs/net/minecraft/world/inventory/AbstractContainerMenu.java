// Stand-in for the game's menu: its type, id and data slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    private final List<ContainerData> data = new ArrayList<>();
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
    public MenuType<?> getType() { return menuType; }
    protected void addDataSlots(ContainerData values) { data.add(values); }
    public abstract boolean stillValid(Player player);
    public abstract ItemStack quickMoveStack(Player player, int index);
    public boolean clickMenuButton(Player player, int id) { return false; }
    public void setData(int id, int value) { for (ContainerData d : data) { if (id < d.getCount()) { d.set(id, value); return; } id -= d.getCount(); } }
    /** Sends every data slot to the client's copy of this menu, each as a 16-bit short, as the game does. */
    public void broadcastChanges(AbstractContainerMenu client) { int n = 0; for (ContainerData d : data) for (int i = 0; i < d.getCount(); i++) client.setData(n++, (short) d.get(i)); }
}
