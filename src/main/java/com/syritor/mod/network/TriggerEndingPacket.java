/*
 * Tells the receiving client to open an EndingScreen built from an ending type number and a friend
 * name. The int is written before the name and read back in that order.
 */
package com.syritor.mod.network;

import com.syritor.mod.client.EndingScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class TriggerEndingPacket {
    public final int endingType;
    public final String friendName;

    public TriggerEndingPacket(int endingType, String friendName) {
        this.endingType = endingType;
        this.friendName = friendName;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(endingType);
        buf.m_130072_(friendName, 64);
    }

    public static TriggerEndingPacket decode(FriendlyByteBuf buf) {
        int type = buf.readInt();
        String name = buf.m_130136_(64);
        return new TriggerEndingPacket(type, name);
    }

    /**
     * Opening the screen is queued through enqueueWork so it happens on the main game thread, and
     * the client instance is fetched inside the queued task.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            mc.m_91152_(new EndingScreen(endingType, friendName));
        });
        ctx.get().setPacketHandled(true);
    }
}
