// Stand-in for the client's game actions; a menu button click reaches the server's open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class MultiPlayerGameMode {
    private final ServerPlayer player;
    public MultiPlayerGameMode(ServerPlayer player) { this.player = player; }
    /**
     * Calls the menu directly; the game sends a packet to the server.
     */
    public void handleInventoryButtonClick(int containerId, int buttonId) { if (player.containerMenu != null && player.containerMenu.containerId == containerId) player.containerMenu.clickMenuButton(player, buttonId); }
}
