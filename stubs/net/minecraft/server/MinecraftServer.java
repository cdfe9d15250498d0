// Stand-in of Minecraft: the integrated server, with one world (the overworld) and its players.
package net.minecraft.server;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld;

    public MinecraftServer(Map<String, CompoundTag> savedData) {
        overworld = new ServerLevel(this, savedData);
    }

    public PlayerList m_6846_() { return playerList; }
    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }
    public ServerLevel overworld() { return overworld; }
}
