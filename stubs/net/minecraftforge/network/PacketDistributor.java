// Stand-in of Forge: who a packet is sent to: all players or one.
package net.minecraftforge.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

/**
 * Only ALL and PLAYER, unlike Forge; null player reaches any client.
 */
public class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget noArg() {
        return new PacketTarget(null);
    }

    public PacketTarget with(Supplier<T> player) {
        return new PacketTarget((ServerPlayer) player.get());
    }

    public record PacketTarget(ServerPlayer player) {
        public boolean reaches(UUID client) {
            return player == null || player.m_20148_().equals(client);
        }
    }
}
