/*
 * Implements a "memorial" command tree whose handlers read and change one MemorialSavedData per
 * level, obtained through getOrCreate. The setfriend, setpos and clear handlers finish by calling
 * broadcastSync, which sends a SyncFriendPacket to every player. That packet carries the stored
 * name, the position (or NaN) and the online flag, so clients see the same record as the server.
 * The info handler only reads the record and sends nothing. Each handler returns 1 on success, and
 * setpos returns 0 when no friend name is set.
 */
package com.syritor.mod.command;

import com.syritor.mod.data.MemorialSavedData;
import com.syritor.mod.network.PacketHandler;
import com.syritor.mod.network.SyncFriendPacket;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

/**
 * All /memorial sub-commands.
 *
 * /memorial setfriend <name>          – store friend's name
 * /memorial setpos <x> <z>            – store position manually
 * /memorial info                      – show stored friend data
 * /memorial clear                     – clear stored memorial data
 */
public class MemorialCommand {

    /**
     * Builds the command tree under the literal "memorial". The root node has a requires check
     * passed 0, and clear adds its own check passed 2 on top of it. The setfriend name is parsed
     * as a single word, and setpos takes two doubles, x then z.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("memorial")
                .requires(src -> src.m_6761_(0))
                .then(Commands.m_82127_("setfriend")
                    .then(Commands.m_82129_("name", StringArgumentType.word())
                        .executes(ctx -> setFriend(ctx.getSource(),
                                StringArgumentType.getString(ctx, "name")))))
                .then(Commands.m_82127_("setpos")
                    .then(Commands.m_82129_("x", DoubleArgumentType.doubleArg())
                        .then(Commands.m_82129_("z", DoubleArgumentType.doubleArg())
                            .executes(ctx -> setPos(ctx.getSource(),
                                    DoubleArgumentType.getDouble(ctx, "x"),
                                    DoubleArgumentType.getDouble(ctx, "z"))))))
                .then(Commands.m_82127_("info")
                    .executes(ctx -> showInfo(ctx.getSource())))
                .then(Commands.m_82127_("clear")
                    .requires(src -> src.m_6761_(2))
                    .executes(ctx -> clearData(ctx.getSource())))
        );
    }

    // ── Sub-command implementations ──────────────────────────────────────────

    private static int setFriend(CommandSourceStack source, String name) throws CommandSyntaxException {
        // Stores the name before doing anything else, so the name changes even when no player is
        // found.
        ServerLevel level = source.m_81372_();
        MemorialSavedData data = getOrCreate(level);
        data.setFriendName(name);

        // Try to resolve online player
        ServerPlayer target =
                source.m_81377_().m_6846_().m_11255_(name);
        // A player was found, so their coordinates overwrite any earlier position and the online
        // flag becomes true.
        if (target != null) {
            data.setFriendPosition(target.m_20185_(), target.m_20186_(), target.m_20189_());
            data.setFriendOnline(true);
            source.m_288197_(() -> Component.m_237113_(
                "§a" + name + " is online. Their position has been recorded. The path begins."), false);
        } else {
            data.setFriendOnline(false);
            // A position from an earlier setfriend or setpos is still kept, so the player is told
            // it is marked. With no stored position, friendX is NaN and the player is pointed to
            // setpos instead.
            if (!data.hasFriendPosition()) {
                source.m_288197_(() -> Component.m_237113_(
                    "§e" + name + " is not online. Use /memorial setpos <x> <z> to mark where they are."), false);
            } else {
                source.m_288197_(() -> Component.m_237113_(
                    "§a" + name + " remembered. Their last known position is marked."), false);
            }
        }
        broadcastSync(source, data);
        return 1;
    }

    private static int setPos(CommandSourceStack source, double x, double z) throws CommandSyntaxException {
        ServerLevel level = source.m_81372_();
        MemorialSavedData data = getOrCreate(level);
        // An empty name means setfriend has never run, or clear has run since. Returning 0 marks
        // the command as failed and leaves the record unchanged.
        if (data.getFriendName().isEmpty()) {
            source.m_81352_(Component.m_237113_("Set a friend name first with /memorial setfriend <name>"));
            return 0;
        }
        // The y value is always stored as 64. The message casts x and z to int, which truncates
        // toward zero, so setpos -12.7 5.9 shows as X=-12 Z=5.
        data.setFriendPosition(x, 64, z);
        String name = data.getFriendName();
        source.m_288197_(() -> Component.m_237113_(
                "§aPosition set for " + name + " at X=" + (int)x + " Z=" + (int)z), false);
        broadcastSync(source, data);
        return 1;
    }

    private static int showInfo(CommandSourceStack source) throws CommandSyntaxException {
        ServerLevel level = source.m_81372_();
        MemorialSavedData data = getOrCreate(level);
        if (data.getFriendName().isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("§7No friend has been set. Use /memorial setfriend <name>"), false);
        } else {
            String status = data.isFriendOnline() ? "§aOnline" : "§7Offline";
            // A NaN friendX counts as no position. Otherwise the value is truncated, so X=100.9
            // and Z=-3.2 show as X=100 Z=-3.
            String pos = data.hasFriendPosition() ? 
                    " at X=" + (int)data.getFriendX() + " Z=" + (int)data.getFriendZ() : " (position unknown)";
            source.m_288197_(() -> Component.m_237113_(
                    "§eRemembering: §f" + data.getFriendName() + " §8[" + status + "§8]" + pos), false);
        }
        return 1;
    }

    private static int clearData(CommandSourceStack source) throws CommandSyntaxException {
        ServerLevel level = source.m_81372_();
        MemorialSavedData data = getOrCreate(level);
        // Resets every stored field. Setting the position to NaN makes hasFriendPosition false and
        // leaves the FriendX keys out of the next save. The null structure positions likewise
        // leave out the Memorial and Opposite keys.
        data.setFriendName("");
        data.setFriendPosition(Double.NaN, 64, Double.NaN);
        data.setFriendOnline(false);
        data.setMemorialGenerated(false);
        data.setOppositeGenerated(false);
        data.setEnding1Triggered(false);
        data.setEnding2Triggered(false);
        data.setMemorialStructurePos(null);
        data.setOppositeStructurePos(null);
        source.m_288197_(() -> Component.m_237113_("§cMemorial data cleared."), false);
        broadcastSync(source, data);
        return 1;
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private static void broadcastSync(CommandSourceStack source, MemorialSavedData data) {
        // Sends NaN for all three coordinates whenever friendX is NaN, even if the stored y is 64.
        // The packet goes to every player through PacketDistributor.ALL.
        SyncFriendPacket pkt = new SyncFriendPacket(
            data.getFriendName(),
            data.hasFriendPosition() ? data.getFriendX() : Double.NaN,
            data.hasFriendPosition() ? data.getFriendY() : Double.NaN,
            data.hasFriendPosition() ? data.getFriendZ() : Double.NaN,
            data.isFriendOnline()
        );
        PacketHandler.CHANNEL.send(
                PacketDistributor.ALL.noArg(), pkt);
    }

    /**
     * Gives the level's storage the load method, the no-argument constructor and the data name, so
     * every handler works on the same per-level record.
     */
    public static MemorialSavedData getOrCreate(ServerLevel level) {
        return level.m_8895_().m_164861_(
                MemorialSavedData::load,
                MemorialSavedData::new,
                MemorialSavedData.getDataName()
        );
    }
}
