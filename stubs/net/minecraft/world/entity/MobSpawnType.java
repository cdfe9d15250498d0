// Stand-in of Minecraft: why a mob spawned.
package net.minecraft.world.entity;

public enum MobSpawnType { MOB_SUMMONED }
