package com.syritor.mod.event;

import com.syritor.mod.command.MemorialCommand;
import com.syritor.mod.data.MemorialSavedData;
import com.syritor.mod.ending.EndingHandler;
import com.syritor.mod.network.PacketHandler;
import com.syritor.mod.network.SyncFriendPacket;
import com.syritor.mod.structure.StructureBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Listens for server ticks and player events.
 * Handles: danger spawns, proximity detection, structure spawning.
 */
public class ServerEventHandler {

    // How often to check player positions (every 20 ticks = 1 second)
    private int tickCounter = 0;

    // Track how long players have been moving toward the friend (for danger spawns)
    private final Map<UUID, Integer> dangerSecondsMap = new HashMap<>();

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Only END is counted, so 20 counts equal one second of server ticks.
        if (event.phase != TickEvent.Phase.END) return;
        tickCounter++;
        // Every "second" below, including dangerSecondsMap, means one of these passes.
        if (tickCounter % 20 != 0) return; // only check once per second

        for (ServerLevel level : event.getServer().m_129785_()) {
            // Only process the overworld
            if (!level.m_46472_().equals(Level.f_46428_)) continue;

            // Load our save data
            MemorialSavedData data = MemorialCommand.getOrCreate(level);
            // A name and a stored position are both required. Structures and dangers all measure
            // from that position.
            if (!data.hasFriendPosition() || data.getFriendName().isEmpty()) continue;

            // Try to find the friend by name (online only)
            ServerPlayer friendPlayer = event.getServer().m_6846_().m_11255_(data.getFriendName());
            // While the friend is online, the position is saved and broadcast every pass. While
            // offline, only the transition is broadcast.
            if (friendPlayer != null) {
                // Update their position in saved data
                data.setFriendPosition(friendPlayer.m_20185_(), friendPlayer.m_20186_(), friendPlayer.m_20189_());
                if (!data.isFriendOnline()) {
                    data.setFriendOnline(true);
                }
                // Send position and online status to clients
                broadcastSync(data, level);
            } else {
                // The last known position stays stored, so an offline friend still anchors dangers
                // and structures.
                if (data.isFriendOnline()) {
                    data.setFriendOnline(false);
                    broadcastSync(data, level);
                }
            }

            // Check if we should build structures nearby
            ensureStructuresExist(level, data);

            // Process each player
            for (ServerPlayer player : level.m_6907_()) {
                handlePlayer(player, level, data);
            }
        }
    }

    private void handlePlayer(ServerPlayer player, ServerLevel level, MemorialSavedData data) {
        double fX = data.getFriendX();
        double fZ = data.getFriendZ();
        double pX = player.m_20185_();
        double pZ = player.m_20189_();

        // Vector from player to friend
        double toFriendX = fX - pX;
        double toFriendZ = fZ - pZ;
        // Horizontal distance only, like the client.
        double distToFriend = Math.sqrt(toFriendX * toFriendX + toFriendZ * toFriendZ);

        // Player's movement direction (from motion vector)
        double motX = player.m_20184_().m_7096_();
        double motZ = player.m_20184_().m_7094_();
        double motLen = Math.sqrt(motX * motX + motZ * motZ);

        // Are they moving toward the friend? Dot product
        boolean movingTowardFriend = false;
        // Only 1 block is needed here, but the danger branch below also requires more than 50.
        if (motLen > 0.01 && distToFriend > 1.0) {
            double dot = (motX / motLen) * (toFriendX / distToFriend)
                       + (motZ / motLen) * (toFriendZ / distToFriend);
            // 0.4 is about 66 degrees either side of straight toward the friend.
            movingTowardFriend = dot > 0.4; // dot > 0.4 means roughly same direction
        }

        // --- DANGER MECHANIC ---
        if (movingTowardFriend && distToFriend > 50) {
            UUID uuid = player.m_20148_();
            // The count per UUID only grows. It is not reset when the player stops or turns, so 3
            // passes, a pause, then 2 more passes reach 5.
            int seconds = dangerSecondsMap.getOrDefault(uuid, 0) + 1;
            dangerSecondsMap.put(uuid, seconds);

            // Every 5 seconds of moving toward them, spawn dangers
            if (seconds % 5 == 0) {
                // This spawns at counts 5, 10, 15 and so on.
                spawnDangerMob(player, level);
            }
        }

        // --- PROXIMITY TO MEMORIAL STRUCTURE (ending trigger) ---
        if (data.getMemorialStructurePos() != null && !data.isEnding1Triggered()) {
            BlockPos mem = data.getMemorialStructurePos();
            // This is full 3D distance to the stored trigger point, 5 blocks above the structure
            // base. The check repeats every pass until the ending flag is set.
            double dMem = player.m_20182_().m_82554_(new Vec3(mem.m_123341_(), mem.m_123342_(), mem.m_123343_()));
            if (dMem < 8) {
                EndingHandler.triggerEnding1(player, level, data);
            }
        }

        // --- PROXIMITY TO OPPOSITE STRUCTURE (ending trigger) ---
        if (data.getOppositeStructurePos() != null && !data.isEnding2Triggered()) {
            BlockPos opp = data.getOppositeStructurePos();
            double dOpp = player.m_20182_().m_82554_(new Vec3(opp.m_123341_(), opp.m_123342_(), opp.m_123343_()));
            if (dOpp < 8) {
                EndingHandler.triggerEnding2(player, level, data);
            }
        }
    }

    /**
     * Spawn random hostile mobs near the player to punish them for going toward the friend.
     */
    private void spawnDangerMob(ServerPlayer player, ServerLevel level) {
        // Spawn 1-3 mobs in a ring around the player
        int mobCount = 1 + level.f_46441_.m_188503_(3);

        for (int i = 0; i < mobCount; i++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            double dist = 12 + level.f_46441_.m_188500_() * 8;
            double spawnX = player.m_20185_() + Math.cos(angle) * dist;
            double spawnZ = player.m_20189_() + Math.sin(angle) * dist;
            int spawnY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (int) spawnX, (int) spawnZ);

            // Spawn different mob types based on a random roll
            EntityType<?> mobType;
            int roll = level.f_46441_.m_188503_(4);
            if (roll == 0) mobType = EntityType.f_20558_;
            else if (roll == 1) mobType = EntityType.f_20495_;
            else if (roll == 2) mobType = EntityType.f_20524_;
            else mobType = EntityType.f_20501_;

            // If creation gives null, this mob is skipped and the loop continues.
            Mob mob = (Mob) mobType.m_20615_(level);
            if (mob != null) {
                mob.m_7678_(spawnX, spawnY, spawnZ, level.f_46441_.m_188501_() * 360, 0);
                mob.m_6518_(level, level.m_6436_(mob.m_20183_()),
                    MobSpawnType.MOB_SUMMONED, null, null);
                level.m_7967_(mob);
            }
        }

        // Also send the player a creepy message occasionally (1 in 4 times)
        if (level.f_46441_.m_188503_(4) == 0) {
            String[] warnings = {
                "§8The air grows heavy...",
                "§8Something watches from the shadows.",
                "§8Each step forward costs more than the last.",
                "§8The world resists you.",
            };
            player.m_213846_(Component.m_237113_(
                warnings[level.f_46441_.m_188503_(warnings.length)]
            ));
        }
    }

    /**
     * Make sure the memorial and opposite structures are generated once a player comes near them.
     */
    private void ensureStructuresExist(ServerLevel level, MemorialSavedData data) {
        // Check if any player is within 512 blocks of the generation zone
        // Generate the structure only when a player is nearby (avoids generating in empty space)
        for (ServerPlayer player : level.m_6907_()) {
            // First generate the memorial
            if (!data.isMemorialGenerated()) {
                // The memorial sits wherever the friend was stored when a player first came within
                // 512 blocks. Later moves of the friend do not move it.
                double fX = data.getFriendX();
                double fZ = data.getFriendZ();
                double distToMem = Math.sqrt(Math.pow(player.m_20185_() - fX, 2) + Math.pow(player.m_20189_() - fZ, 2));

                if (distToMem < 512) {
                    // y is always 30, whatever the terrain. The int casts truncate toward zero.
                    BlockPos memPos = new BlockPos((int)fX, 30, (int)fZ); // fixed y=30
                    StructureBuilder.buildMemorial(level, memPos, data.getFriendName());
                    // handlePlayer measures the ending distance from this raised point, not from
                    // memPos.
                    data.setMemorialStructurePos(memPos.m_6630_(5)); // trigger slightly above the base
                    // Setting the flag in the same pass stops later players in this loop from
                    // building again.
                    data.setMemorialGenerated(true);

                    // Mystery message broadcast to all players
                    level.m_7654_().m_6846_().m_240416_(
                        Component.m_237113_("§8...something stirs beneath the earth."), false
                    );
                }
            }

            // Then generate the opposite structure
            if (!data.isOppositeGenerated()) {
                // Until it is built, the position is recomputed each pass from the current friend
                // position, so it follows the friend.
                BlockPos oppPos = MemorialSavedData.calculateOppositePos(data.getFriendX(), data.getFriendZ());
                double distToOpp = Math.sqrt(
                    Math.pow(player.m_20185_() - oppPos.m_123341_(), 2) + Math.pow(player.m_20189_() - oppPos.m_123343_(), 2)
                );
                if (distToOpp < 512) {
                    StructureBuilder.buildOpposite(level, oppPos);
                    // This is a trigger point 5 blocks above oppPos, as for the memorial.
                    data.setOppositeStructurePos(oppPos.m_6630_(5)); // trigger near opposite structure
                    data.setOppositeGenerated(true);
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // When a player logs in, send them the current friend status
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        if (level.m_46472_() != Level.f_46428_) return;

        MemorialSavedData data = MemorialCommand.getOrCreate(level);
        if (!data.hasFriendPosition() && data.getFriendName().isEmpty()) return;

        // Send sync packet to this newly joined player
        SyncFriendPacket pkt = new SyncFriendPacket(
            data.getFriendName(),
            data.hasFriendPosition() ? data.getFriendX() : Double.NaN,
            data.hasFriendPosition() ? data.getFriendY() : Double.NaN,
            data.hasFriendPosition() ? data.getFriendZ() : Double.NaN,
            data.isFriendOnline()
        );
        // This goes only to the joining player. Later changes reach them through broadcastSync.
        PacketHandler.CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> player), pkt
        );
    }

    private void broadcastSync(MemorialSavedData data, ServerLevel level) {
        SyncFriendPacket pkt = new SyncFriendPacket(
            data.getFriendName(),
            data.hasFriendPosition() ? data.getFriendX() : Double.NaN,
            data.hasFriendPosition() ? data.getFriendY() : Double.NaN,
            data.hasFriendPosition() ? data.getFriendZ() : Double.NaN,
            data.isFriendOnline()
        );
        // This goes to every connected player, whatever dimension they are in.
        PacketHandler.CHANNEL.send(
            PacketDistributor.ALL.noArg(), pkt
        );
    }
}
