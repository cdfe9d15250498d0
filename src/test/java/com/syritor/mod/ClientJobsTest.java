/*
 * Drives the client's friend HUD, walking music and ending screen by typing lines into a Play and
 * matching what the example host prints; [hud] and [screen] lines carry x, y, colour and text.
 * Within a test each run call continues from the state that earlier calls left, so the order of
 * lines matters.
 */
package com.syritor.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The client's jobs, fed only by what the server sends, played through the example host.
 */
class ClientJobsTest {

    // ── HUD ──────────────────────────────────────────────────────────────────

    @Test
    void hudShowsTheFriendTheirStatusAndDistance() {
        Play play = new Play();
        play.run("/memorial clear");
        assertEquals("", play.run("hud"));
        String out = play.run("/memorial setfriend Alex", "hud");
        assertTrue(out.contains("[hud] 8 8 #FFFFFF §eAlex §8— §7● Offline"));
        // The second HUD row is 10 pixels below the first.
        assertTrue(out.contains("[hud] 8 18 #AAAAAA §7Position unknown"));
        out = play.run("join Alex 0 300", "/memorial setfriend Alex", "hud");
        assertTrue(out.contains("§eAlex §8— §a● Online") && out.contains("§e300 blocks"));
        assertTrue(play.run("/memorial setpos 0 -2500", "hud").contains("§e2.5 km"));
    }

    @Test
    void arrowPointsToTheFriendFromWhereThePlayerFaces() {
        Play play = new Play();
        // With the friend at Z=300, the arrow is relative to the walk's heading: heading +Z gives
        // ↑, and heading east (+X) puts the south-lying friend on the right, hence →.
        play.run("/memorial setfriend Alex", "/memorial setpos 0 300");
        assertTrue(play.run("walk 0 1 1", "hud").contains("§c↑"), "walking toward");
        assertTrue(play.run("walk 0 -1 1", "hud").contains("§c↓"), "walking away");
        assertTrue(play.run("walk 1 0 1", "hud").contains("§c→"), "facing east, the friend south");
        assertTrue(play.run("walk -1 0 1", "hud").contains("§c←"), "facing west, the friend south");
    }

    // ── Music ────────────────────────────────────────────────────────────────

    @Test
    void musicFollowsTheWayThePlayerWalks() {
        Play play = new Play();
        play.run("/memorial setfriend Alex", "/memorial setpos 0 3000", "tick 400");
        // Standing still for 30 ticks resets the count, so two 60-tick walks toward the friend
        // never add up to a switch.
        assertFalse(play.run("walk 0 1 60", "tick 30", "walk 0 1 60").contains("[sound]"), "standing still resets");
        // These 40 ticks plus the 60 before them make 100 unbroken ticks toward the friend, enough
        // to start the toward track.
        assertTrue(play.run("walk 0 1 40").contains("[sound] play memorial:music.mice_on_venus"));
        assertFalse(play.run("walk 0 -1 300").contains("[sound]"), "no switch for 400 ticks after one");
        // This walk ends 400 ticks (300 + 100) after that switch, so the away switch now happens;
        // its track is one of two, and the pattern accepts either.
        String away = play.run("walk 0 -1 100");
        assertTrue(away.contains("[sound] stop memorial:music.mice_on_venus"));
        assertTrue(away.matches("(?s).*\\[sound] play memorial:music\\.(minecraft_theme|haggstrom)\n.*"));
    }

    // ── Ending screen ────────────────────────────────────────────────────────

    @Test
    void anEndingOpensItsScreenWhichStopsTheMusicAndPlaysItsTrack() {
        Play play = new Play();
        play.run("/memorial setfriend Alex", "/memorial setpos 100 0", "tick 400", "walk -1 0 100");
        // The hall for a friend at 100, 0 is at -4400, 30, 0; the \w+ accepts whichever track was
        // playing before the ending.
        String out = play.run("tp -4400 31 0", "tick 20");
        assertTrue(out.matches("(?s).*opened EndingScreen\n\\[sound] stop memorial:music\\.\\w+\n"
                + "\\[sound] play memorial:music\\.haggstrom\n.*"), "ending 2");
        out = play.run("tp 100 31 0", "tick 20");
        assertTrue(out.contains("opened EndingScreen\n[sound] stop memorial:music.haggstrom\n"
                + "[sound] play memorial:music.mice_on_venus\n"), "ending 1");
    }

    @Test
    void theScreenScrollsThePoemAndClosesOnlyOnceItHasPassed() {
        Play play = new Play();
        play.run("/memorial setfriend Alex", "/memorial setpos 100 0", "tick 20", "tp 100 31 0", "tick 20");
        assertTrue(play.run("tick 300", "screen").contains("[screen] 71 185 #C8D8FF You came back."));
        // GLFW codes 32 (space) and 256 (Escape) close nothing while the poem still scrolls.
        assertEquals("", play.run("key 32", "key 256"));
        String credits = play.run("tick 4300", "screen", "key 32");
        assertTrue(credits.contains("— Alex —"));
        assertFalse(credits.contains("closed"), "the credits still scroll");
        assertEquals("", play.run("tick 1000", "key 65"));
        assertEquals("[screen] closed\n", play.run("key 32"));
    }
}
