// Stand-in for the client's packet handler type.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {}
