// Stand-in for a player on the server: game mode, the messages it was sent, the menu it opened.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    /** System and overlay messages, in the order they were sent. */
    public final List<Component> messages = new ArrayList<>();
    public Component menuTitle;
    private GameType gameType = GameType.SURVIVAL;
    private int containerCounter;
    public ServerPlayer(ServerLevel level) { super(level); }
    public void setGameMode(GameType type) { gameType = type; }
    @Override public boolean isCreative() { return gameType == GameType.CREATIVE; }
    public void sendSystemMessage(Component message) { messages.add(message); }
    public void sendOverlayMessage(Component message) { messages.add(message); }
    public OptionalInt openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        // Keeps a null menu and never closes the previous one, unlike the game.
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        menuTitle = provider.getDisplayName();
        return OptionalInt.of(containerCounter);
    }
}
