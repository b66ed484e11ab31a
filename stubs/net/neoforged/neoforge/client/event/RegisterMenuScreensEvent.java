// Stand-in for NeoForge's screen registration; the screen factories are kept by menu type.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;

public class RegisterMenuScreensEvent extends Event {
    public static final Map<MenuType<?>, ScreenConstructor<?>> SCREENS = new HashMap<>();
    /**
     * A repeated menu type replaces the earlier factory here; the game throws on a duplicate.
     */
    public <M extends AbstractContainerMenu> void register(MenuType<M> type, ScreenConstructor<M> factory) { SCREENS.put(type, factory); }
    public interface ScreenConstructor<M extends AbstractContainerMenu> { AbstractContainerScreen<M> create(M menu, Inventory inventory, Component title); }
}
