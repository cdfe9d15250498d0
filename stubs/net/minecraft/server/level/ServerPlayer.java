// Stand-in of Minecraft: a player on the server.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    /**
     * Prints the message, where the game sends it to the player's client.
     */
    public void m_213846_(Component message) {
        System.out.println("[message to " + m_7755_().getString() + "] " + message.getString());
    }
}
