// Stand-in of Minecraft: a launched firework rocket.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FireworkRocketEntity extends Entity {
    public FireworkRocketEntity(Level level, double x, double y, double z, ItemStack rocket) {
        // The rocket stack is ignored, unlike Minecraft.
        super("firework_rocket", level, UUID.randomUUID());
        m_7678_(x, y, z, 0, 0);
    }
}
