// Stand-in of Minecraft: a thing in the world with a position, motion and facing.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final String name;
    private final Level level;
    private final UUID uuid;
    private double x, y, z;
    private float yRot;
    private Vec3 motion = new Vec3(0, 0, 0);

    public Entity(String name, Level level, UUID uuid) {
        this.name = name;
        this.level = level;
        this.uuid = uuid;
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public Vec3 m_20184_() { return motion; }
    public void setDeltaMovement(Vec3 motion) { this.motion = motion; }
    public UUID m_20148_() { return uuid; }
    public Component m_7755_() { return Component.m_237113_(name); }
    public Level m_9236_() { return level; }
    public float m_146908_() { return yRot; }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        // The xRot argument is dropped, where Minecraft also stores it as the pitch.
        this.yRot = yRot;
    }
}
