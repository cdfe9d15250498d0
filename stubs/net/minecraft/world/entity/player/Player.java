// Stand-in of Minecraft: a player, identified as in an offline world by its name.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private int experience;

    public Player(Level level, String name) {
        super(name, level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public void m_6756_(int points) {
        experience += points;
        System.out.println("[xp] " + m_7755_().getString() + " +" + points + " (" + experience + " in all)");
    }
}
