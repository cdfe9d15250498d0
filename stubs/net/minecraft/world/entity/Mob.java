// Stand-in of Minecraft: a mob.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;

public class Mob extends Entity {
    public Mob(EntityType<?> type, Level level) {
        super(type.toString(), level, UUID.randomUUID());
    }

    public Object m_6518_(ServerLevel level, DifficultyInstance difficulty, MobSpawnType reason,
                          Object groupData, CompoundTag tag) {
        // Only returns groupData; Minecraft also sets random traits here.
        return groupData;
    }
}
