/*
 * Carries one friend's name, coordinates and online flag to the receiver. decode reads the fields
 * in the same order encode writes them, and handle passes the rebuilt values to
 * ClientFriendCache.update.
 */
package com.syritor.mod.network;

import com.syritor.mod.client.ClientFriendCache;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncFriendPacket {
    public final String friendName;
    public final double friendX, friendY, friendZ;
    public final boolean online;

    public SyncFriendPacket(String friendName, double x, double y, double z, boolean online) {
        this.friendName = friendName;
        this.friendX = x;
        this.friendY = y;
        this.friendZ = z;
        this.online = online;
    }

    /**
     * The write order here must match decode exactly, and both sides use 64 as the argument for
     * the name string.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(friendName, 64);
        buf.writeDouble(friendX);
        buf.writeDouble(friendY);
        buf.writeDouble(friendZ);
        buf.writeBoolean(online);
    }

    public static SyncFriendPacket decode(FriendlyByteBuf buf) {
        String name = buf.m_130136_(64);
        double x = buf.readDouble();
        double y = buf.readDouble();
        double z = buf.readDouble();
        boolean online = buf.readBoolean();
        return new SyncFriendPacket(name, x, y, z, online);
    }

    /**
     * The cache update is queued through enqueueWork so it runs on the game's main thread rather
     * than the network thread; the packet is marked handled straight away.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ClientFriendCache.update(friendName, friendX, friendY, friendZ, online);
        });
        ctx.get().setPacketHandled(true);
    }
}
