/*
 * Drives the memorial command, saved data, friend tracking, structure building, mob spawning and
 * both endings through Play and checks the host's printed lines; one test goes straight to the
 * dispatcher stub instead. Within a test each run call continues from earlier state, "restart"
 * keeps saved data, and "tick n" and walk lengths count game ticks, 20 to a second.
 */
package com.syritor.mod;

import static com.syritor.mod.Play.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.syritor.mod.client.ClientFriendCache;
import com.syritor.mod.command.MemorialCommand;

import java.util.HashMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

/**
 * The server's jobs, played through the example host.
 */
class ServerJobsTest {

    // ── Commands ─────────────────────────────────────────────────────────────

    @Test
    void setFriendRecordsAnOnlineFriendOrAsksWhereAnOfflineOneIs() {
        Play play = new Play();
        // Alex is neither online nor placed yet, but the name is kept, which is why the setpos on
        // the next line works.
        assertTrue(play.run("/memorial setfriend Alex").contains("Alex is not online. Use /memorial setpos"));
        play.run("/memorial setpos 10 20");
        assertTrue(play.run("/memorial setfriend Alex").contains("Alex remembered."));
        // Naming an online player records where they stand, here 300, -40.
        String out = play.run("join Bob 300 -40", "/memorial setfriend Bob", "/memorial info");
        assertTrue(out.contains("Bob is online. Their position has been recorded."));
        assertTrue(out.contains("Bob §8[§aOnline§8] at X=300 Z=-40"));
    }

    @Test
    void setPosNeedsAFriendThenMarksTheirPlaceAtGroundLevel() {
        Play play = new Play();
        assertTrue(play.run("/memorial setpos 5 5").contains("[error] Set a friend name first"));
        play.run("/memorial setfriend Alex");
        // The fraction is dropped, 120.7 giving X=120, and Y is set to 64, which the client cache
        // reports once it has been told.
        assertTrue(play.run("/memorial setpos 120.7 -30").contains("Position set for Alex at X=120 Z=-30"));
        assertEquals(64, ClientFriendCache.getFriendY());
    }

    @Test
    void infoShowsNoFriendOrTheFriendsStatusAndPlace() {
        Play play = new Play();
        assertTrue(play.run("/memorial info").contains("No friend has been set."));
        play.run("/memorial setfriend Alex", "/memorial setpos 7 8");
        assertTrue(play.run("/memorial info").contains("Remembering: §fAlex §8[§7Offline§8] at X=7 Z=8"));
    }

    @Test
    void clearIsForOperatorsAndForgetsTheFriendAndWhatWasBuilt() {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MemorialCommand.register(dispatcher);
        // A requirement rejects notOp, so the dispatcher stub finds no node for a word and throws
        // instead of running clear.
        CommandSourceStack notOp = new CommandSourceStack(new MinecraftServer(new HashMap<>()).overworld(), 0);
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("memorial clear", notOp));

        Play play = new Play();
        play.run("/memorial setfriend Alex", "/memorial setpos 100 0", "tick 20");
        String out = play.run("/memorial clear", "/memorial info", "/memorial setfriend Alex");
        assertTrue(out.contains("Memorial data cleared."));
        assertTrue(out.contains("No friend has been set."));
        assertTrue(out.contains("Alex is not online. Use /memorial setpos"), "the old place is forgotten too");
        out = play.run("/memorial setpos 100 0", "tick 20");
        assertTrue(out.contains("something stirs"), "the memorial is built anew");
    }

    // ── Saved world ──────────────────────────────────────────────────────────

    @Test
    void restartKeepsTheFriendWhatWasBuiltAndTheEndingReached() {
        Play play = new Play();
        // Restarting after the build keeps it in saved data, so reaching the memorial later gives
        // the ending without building again.
        play.run("/memorial setfriend Alex", "/memorial setpos 100 0", "tick 20", "restart");
        String out = play.run("tp 100 31 0", "tick 20");
        assertFalse(out.contains("something stirs"));
        assertTrue(out.contains("[screen] opened EndingScreen"));
        // The test takes the absence of a screen on the tick after this second restart as the
        // reached ending having been kept.
        out = play.run("restart", "/memorial info", "tick 20");
        assertTrue(out.contains("Remembering: §fAlex §8[§7Offline§8] at X=100 Z=0"));
        assertFalse(out.contains("EndingScreen"));
    }

    // ── Tracking ─────────────────────────────────────────────────────────────

    @Test
    void theFriendIsTrackedEachSecondAndClientsAreTold() {
        Play play = new Play();
        // Alex leaves after being named, and the next 20-tick check tells clients they are
        // offline.
        play.run("join Alex 40 40", "/memorial setfriend Alex", "leave Alex");
        assertTrue(play.run("tick 20", "hud").contains("Alex §8— §7● Offline"));
        // Once Alex rejoins at 500, -500, one second is enough for both the HUD and info to show
        // the new status and place.
        String out = play.run("join Alex 500 -500", "tick 20", "hud", "/memorial info");
        assertTrue(out.contains("Alex §8— §a● Online"));
        assertTrue(out.contains("at X=500 Z=-500"));
        // Alex moves while staying online: clients are told the new place
        assertTrue(play.run("leave Alex", "join Alex 0 100", "tick 20", "hud").contains("§e100 blocks"));
    }

    @Test
    void aPlayerLoggingInIsSentTheFriend() {
        Play play = new Play();
        play.run("join Alex 40 40", "/memorial setfriend Alex");
        // After the restart Alex is not online, yet the HUD still knows the friend and shows them
        // offline.
        assertTrue(play.run("restart", "hud").contains("Alex §8— §7● Offline"), "Alex is not on the new server");
    }

    // ── Structures, danger and endings ───────────────────────────────────────

    @Test
    void memorialAndOppositeHallAreBuiltOnceAPlayerComesNear() {
        Play play = new Play();
        play.run("/memorial setfriend Alex", "/memorial setpos 606 0"); // a floor block falls on the lectern's place
        // No player is near the friend's place yet, so nothing is built.
        assertFalse(play.run("tick 20").contains("something stirs"));
        // From 200, 64, 0 the place at 606 is 406 blocks off and building starts; the block
        // queries then print the lectern, sign and ladder.
        String out = play.run("tp 200 64 0", "tick 40", "block 606 30 -2", "block 603 32 0", "block 607 63 0",
                "block 607 30 0");
        // Over 40 ticks the announcement appears once, so a place already built is not built
        // again.
        assertEquals(1, count(out, "something stirs beneath the earth."));
        assertTrue(out.contains("[block] lectern{facing=SOUTH} book 1 written_book"));
        assertTrue(out.contains("— Alex") && out.contains("title=Alex"));
        assertTrue(out.contains("[block] oak_wall_sign{facing=EAST} lines [, Remember Me, Alex, ]"));
        // The ladders at Y=63 and Y=30 of column 607, 0 are the two ends checked.
        assertEquals(2, count(out, "[block] ladder{facing=WEST}"), "from the surface down to the floor");

        // For a friend at 606, 0 the hall lies 4500 − 606 = 3894 blocks west, at -3894, 30, 0; six
        // of the seven queried blocks are chests and one is the ladder.
        out = play.run("tp -3600 64 0", "tick 20", "block -3896 30 0", "block -3892 30 0", "block -3894 30 -2",
                "block -3894 30 2", "block -3896 30 -2", "block -3892 30 2", "block -3893 30 0");
        assertEquals(6, count(out, "[block] chest items {0="));
        assertTrue(out.contains("[block] ladder{facing=WEST}"), "the hall's ladder reaches its floor");
    }

    @Test
    void walkingTowardAFarFriendSpawnsMobsEveryFiveSecondsOfIt() {
        Play play = new Play();
        play.run("/memorial setfriend Alex", "/memorial setpos 1000 0");
        assertFalse(play.run("walk -1 0 100").contains("[spawn]"), "walking away");
        assertFalse(play.run("walk 1 0 80").contains("[spawn]"), "four seconds toward");
        // The 80 ticks toward plus these 20 make five seconds; the count carries across run calls,
        // and the walk away added nothing to it.
        assertTrue(play.run("walk 1 0 20").contains("[spawn]"), "the fifth second");
    }

    @Test
    void reachingTheMemorialPlaysEndingOneOnce() {
        Play play = new Play();
        play.run("/memorial setfriend Alex", "/memorial setpos 100 0", "tick 20");
        String out = play.run("tp 100 31 0", "tick 40");
        assertEquals(1, count(out, "[screen] opened EndingScreen"));
        assertTrue(out.contains("[xp] Player +500"));
        assertEquals(1, count(out, "[spawn] firework_rocket"));
        assertTrue(out.contains("[broadcast] §8Player found someone they lost."));
    }

    @Test
    void reachingTheHallPlaysEndingTwoWithGiftsOnce() {
        Play play = new Play();
        // Teleporting near -4400 and ticking first builds the hall, so it exists before the player
        // is moved onto it.
        play.run("/memorial setfriend Alex", "/memorial setpos 100 0", "tp -4400 64 0", "tick 20");
        // The gift chest is queried at -4400, 31, -2, two blocks toward -Z from where the player
        // stands.
        String out = play.run("tp -4400 31 0", "tick 40", "block -4400 31 -2");
        assertEquals(1, count(out, "[screen] opened EndingScreen"));
        assertTrue(out.contains("[xp] Player +1000"));
        assertEquals(5, count(out, "[spawn] firework_rocket"));
        assertTrue(out.contains("[block] chest items {0=2 netherite_ingot, 1=16 diamond, 2=3 enchanted_golden_apple, 3=1 elytra}"));
        assertTrue(out.contains("[broadcast] §ePlayer chose to move forward."));
    }
}
