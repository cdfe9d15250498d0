/*
 * Carries out the two endings for one player. Each ending first sets its flag in the saved data.
 * It then sends a TriggerEndingPacket with the ending number and friend name to that player only,
 * calls m_6756_ with 500 or 1000, launches fireworks and posts a server-wide message. Ending 2
 * also places a chest and fills four of its slots. spawnFirework and buildFirework are shared by
 * both endings, and the grand flag chooses the larger display.
 */
package com.syritor.mod.ending;

import com.syritor.mod.data.MemorialSavedData;
import com.syritor.mod.network.PacketHandler;
import com.syritor.mod.network.TriggerEndingPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.network.PacketDistributor;

/**
 * Helper utility class for the work done when an ending is triggered.
 */
public class EndingHandler {

    /**
     * Perform the common trigger work for Ending 1.
     */
    public static void triggerEnding1(ServerPlayer player,
                                      ServerLevel level,
                                      MemorialSavedData data) {

        // The flag is set before any effect runs. Like the other setters except setFriendOnline,
        // this one calls m_77762_.
        data.setEnding1Triggered(true);

        // Send packet to show story screen
        PacketHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new TriggerEndingPacket(1, data.getFriendName())
        );

        // Reward experience
        player.m_6756_(500);

        // Spawn fireworks
        spawnFirework(level, player.m_20183_().m_7494_(), false);

        // Broadcast a server message
        level.m_7654_().m_6846_().m_240416_(
                Component.m_237113_("§8" + player.m_7755_().getString()
                        + " found someone they lost."), false);
    }

    /**
     * Perform the common trigger work for Ending 2.
     */
    public static void triggerEnding2(ServerPlayer player,
                                      ServerLevel level,
                                      MemorialSavedData data) {

        data.setEnding2Triggered(true);

        PacketHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new TriggerEndingPacket(2, data.getFriendName())
        );

        // Reward experience and some loot
        player.m_6756_(1000);

        // A grand display launches one rocket at the position plus four more scattered around it.
        spawnFirework(level, player.m_20183_().m_7494_(), true);

        // Place a chest with gifts near the player
        BlockPos chest = player.m_20183_().m_122013_(2);
        // The block is placed first, and its block entity is then fetched at the same position. If
        // that entity is not a ChestBlockEntity, the block stays but no items are added.
        level.m_7731_(chest, Blocks.f_50087_.m_49966_(), 3);
        if (level.m_7702_(chest) instanceof ChestBlockEntity chestEntity) {
            chestEntity.m_6836_(0, new ItemStack(
                    Items.f_42418_, 2));
            chestEntity.m_6836_(1, new ItemStack(
                    Items.f_42415_, 16));
            chestEntity.m_6836_(2, new ItemStack(
                    Items.f_42437_, 3));
            chestEntity.m_6836_(3, new ItemStack(
                    Items.f_42741_));
            // Called once, after slots 0 to 3 have been filled.
            chestEntity.m_6596_();
        }

        level.m_7654_().m_6846_().m_240416_(
                Component.m_237113_("§e" + player.m_7755_().getString()
                        + " chose to move forward."), false);
    }

    /**
     * Centres the main rocket on its block by adding 0.5 to x and z. The y value is used as given.
     */
    private static void spawnFirework(ServerLevel level, BlockPos pos, boolean grand) {
        FireworkRocketEntity firework = new FireworkRocketEntity(
                level,
                pos.m_123341_() + 0.5,
                pos.m_123342_(),
                pos.m_123343_() + 0.5,
                buildFirework(grand)
        );
        level.m_7967_(firework);

        if (grand) {
            // Extra rockets scattered around the position
            for (int i = 0; i < 4; i++) {
                // Each offset is the random result with bound 5, minus 2. For results 0 to 4, each
                // extra rocket therefore lands within two blocks of the centre on each axis. The
                // extra rockets always use the non-grand stack.
                int ox = level.f_46441_.m_188503_(5) - 2;
                int oz = level.f_46441_.m_188503_(5) - 2;
                FireworkRocketEntity fw2 = new FireworkRocketEntity(
                        level,
                        pos.m_123341_() + ox + 0.5,
                        pos.m_123342_(),
                        pos.m_123343_() + oz + 0.5,
                        buildFirework(false)
                );
                level.m_7967_(fw2);
            }
        }
    }

    /**
     * Writes a Fireworks compound onto a new stack. Flight is 3 for grand and 1 otherwise. There
     * is a single explosion with a trail, Type 4 or 1, and three colours for grand or two
     * otherwise.
     */
    private static ItemStack buildFirework(boolean grand) {
        ItemStack stack = new ItemStack(Items.f_42688_);
        CompoundTag tag = new CompoundTag();
        CompoundTag fireworks = new CompoundTag();
        fireworks.m_128344_("Flight", (byte) (grand ? 3 : 1));

        ListTag explosions = new ListTag();
        CompoundTag explosion = new CompoundTag();
        explosion.m_128344_("Type", (byte) (grand ? 4 : 1)); // burst shape for grand
        int[] colors = grand ? new int[]{0xFFD700, 0xFFFFFF, 0x87CEEB} : new int[]{0xADD8E6, 0xFFFFFF};
        explosion.m_128385_("Colors", colors);
        explosion.m_128379_("Trail", true);
        explosions.add(explosion);

        fireworks.m_128365_("Explosions", explosions);
        tag.m_128365_("Fireworks", fireworks);
        stack.m_41751_(tag);
        return stack;
    }
}
