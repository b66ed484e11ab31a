// Stand-in for the game client, joined to its integrated server's player: it opens the screen of
// the menu that the server opened, syncs the menu's data and ticks the screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class Minecraft {
    public final ServerPlayer player;
    public final MultiPlayerGameMode gameMode;
    public final Font font = new Font();
    public AbstractContainerScreen<?> screen;
    private AbstractContainerMenu opened;
    public Minecraft(ServerPlayer player) { this.player = player; gameMode = new MultiPlayerGameMode(player); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu != opened) {
            opened = menu; screen = null;
            if (menu != null) {
                AbstractContainerMenu copy = menu.getType().create(menu.containerId, player.getInventory());
                screen = ((RegisterMenuScreensEvent.ScreenConstructor) RegisterMenuScreensEvent.SCREENS.get(menu.getType())).create(copy, player.getInventory(), player.menuTitle);
                // A fixed 427 by 240 size; the game uses the window's scaled size.
                screen.init(this, 427, 240);
            }
        }
        if (screen != null) { menu.broadcastChanges(screen.getMenu()); screen.tick(); }
    }
}
