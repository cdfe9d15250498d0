/*
 * Creates one Forge SimpleChannel for the mod and registers both packet types on it. Each type
 * gets a numeric id from a shared counter, and its encode, decode and handle references tell the
 * channel how to write, rebuild and process that message.
 */
package com.syritor.mod.network;

import com.syritor.mod.MemorialMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(MemorialMod.MOD_ID, "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    private static int id = 0;

    /**
     * Ids follow call order, so SyncFriendPacket gets 0 and TriggerEndingPacket gets 1; both sides
     * must register in this same order for the ids to match.
     */
    public static void init() {
        CHANNEL.registerMessage(id++, SyncFriendPacket.class,
            SyncFriendPacket::encode,
            SyncFriendPacket::decode,
            SyncFriendPacket::handle);
        CHANNEL.registerMessage(id++, TriggerEndingPacket.class,
            TriggerEndingPacket::encode,
            TriggerEndingPacket::decode,
            TriggerEndingPacket::handle);
    }
}
