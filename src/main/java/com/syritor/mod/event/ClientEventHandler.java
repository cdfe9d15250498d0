/*
 * Picks background music and draws a friend-tracking HUD on the client from the position held in
 * ClientFriendCache. At the end of each client tick it checks whether the horizontal motion points
 * toward or away from the friend and counts consecutive ticks in each case. After 100 ticks one of
 * two themes starts, guarded by a shared 400-tick cooldown and two flags. All of this is static
 * state that carries over between ticks. A separate overlay hook draws the friend's name, status,
 * distance and an eight-way arrow.
 */
package com.syritor.mod.event;

import com.syritor.mod.MemorialMod;
import com.syritor.mod.client.ClientFriendCache;
import com.syritor.mod.sound.MemorialSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * CLIENT-ONLY event handler.
 * Handles HUD rendering and music control.
 * Moving toward friend 5+ seconds → Mice on Venus.
 * Moving away 5+ seconds → Minecraft theme or Haggström.
 * One theme at a time with long cooldowns — never overlapping.
 */
@Mod.EventBusSubscriber(modid = MemorialMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEventHandler {

    // Only one theme plays at a time
    private static int  musicCooldown   = 0;
    /**
     * Set when a theme starts and cleared when the other theme starts or its counter decays to
     * zero, so the same theme cannot restart while it is still flagged.
     */
    private static boolean playingMemorialMusic  = false; // when approaching
    private static boolean playingOppositeMusic  = false; // when fleeing

    // Track how long player has been moving in a direction
    private static int movingTowardTicks  = 0;
    /**
     * Moving one way zeroes the other counter at once; ticks with no clear direction lower both by
     * 2 instead of resetting them.
     */
    private static int movingAwayTicks    = 0;

    // ---- MUSIC TICK ----
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acting only in the END phase keeps the logic to once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Without a cached position the method returns early, so the counters and the cooldown
        // stay frozen.
        if (player == null || !ClientFriendCache.hasPosition()) return;

        double fX = ClientFriendCache.getFriendX();
        double fZ = ClientFriendCache.getFriendZ();
        double toFriendX = fX - player.m_20185_();
        double toFriendZ = fZ - player.m_20189_();
        // Only X and Z are used, so height differences never count toward the distance.
        double distToFriend = Math.sqrt(toFriendX * toFriendX + toFriendZ * toFriendZ);

        Vec3 mov = player.m_20184_();
        double motLen = Math.sqrt(mov.f_82479_ * mov.f_82479_ + mov.f_82481_ * mov.f_82481_);

        boolean movingToward = false;
        boolean movingAway   = false;

        // Tiny motion, or being within 5 blocks, leaves both flags false, which makes the counters
        // decay below.
        if (motLen > 0.01 && distToFriend > 5.0) {
            // This is the cosine of the angle between unit vectors. Motion of (0.2, 0) with the
            // friend at offset (10, 0) gives 1.0, which counts as toward. Angles between about 66°
            // and 114° fall inside ±0.4 and count as neither.
            double dot = (mov.f_82479_ / motLen) * (toFriendX / distToFriend)
                       + (mov.f_82481_ / motLen) * (toFriendZ / distToFriend);
            movingToward = dot > 0.4;
            movingAway   = dot < -0.4;
        }

        // Build up timers
        if (movingToward) { movingTowardTicks++; movingAwayTicks = 0; }
        else if (movingAway) { movingAwayTicks++; movingTowardTicks = 0; }

        // Decrementing before the checks means a cooldown of 400 allows the next switch exactly
        // 400 ticks later.
        if (musicCooldown > 0) musicCooldown--;

        // After 5 seconds (100 ticks) of moving toward → memorial theme
        if (movingTowardTicks >= 100 && !playingMemorialMusic && musicCooldown == 0) {
            // Stopping first keeps the new track from layering over whatever music is already
            // playing.
            stopCurrentMusic(mc);
            playMusic(mc, MemorialSounds.MICE_ON_VENUS.getId());
            playingMemorialMusic = true;
            playingOppositeMusic = false;
            musicCooldown = 400; // don't switch again for 20 seconds
        }

        // After 5 seconds of moving away → opposite theme
        if (movingAwayTicks >= 100 && !playingOppositeMusic && musicCooldown == 0) {
            stopCurrentMusic(mc);
            // Pick randomly between minecraft theme and Haggström
            ResourceLocation track =
                player.m_9236_().m_213780_().m_188499_()
                    ? MemorialSounds.MINECRAFT_THEME.getId()
                    : MemorialSounds.HAGGSTROM.getId();
            playMusic(mc, track);
            playingOppositeMusic = true;
            playingMemorialMusic = false;
            musicCooldown = 400;
        }

        // Decay counters when not moving in a clear direction
        if (!movingToward && !movingAway) {
            // A counter at 150 reaches 0 after 75 ticks without a clear direction, and only then
            // is its flag cleared.
            if (movingTowardTicks > 0) movingTowardTicks = Math.max(0, movingTowardTicks - 2);
            if (movingAwayTicks > 0)   movingAwayTicks   = Math.max(0, movingAwayTicks - 2);
            if (movingTowardTicks == 0) playingMemorialMusic = false;
            if (movingAwayTicks == 0)   playingOppositeMusic = false;
        }
    }

    private static void stopCurrentMusic(Minecraft mc) {
        mc.m_91397_().m_120186_();
        mc.m_91106_().m_120386_(null, SoundSource.MUSIC);
    }

    /**
     * If the registry has no event for the id nothing plays, but the caller has already set its
     * flags and cooldown.
     */
    private static void playMusic(Minecraft mc, ResourceLocation soundId) {
        SoundEvent evt = ForgeRegistries.SOUND_EVENTS.getValue(soundId);
        if (evt != null) {
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119745_(evt));
        }
    }

    // ---- HUD RENDERING ----
    @SubscribeEvent
    public static void onRenderHUD(RenderGuiOverlayEvent.Post event) {
        // Returning for every other overlay means the text is drawn once per frame, right after
        // the health overlay.
        if (event.getOverlay() != VanillaGuiOverlay.PLAYER_HEALTH.type()) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Only a friend is required here, so the name and status row still appears when the
        // position is unknown.
        if (player == null || !ClientFriendCache.hasFriend()) return;

        GuiGraphics gui = event.getGuiGraphics();
        int screenW = mc.m_91268_().m_85445_();

        String name   = ClientFriendCache.getFriendName();
        // The § codes are Minecraft formatting codes, here green for online and gray for offline.
        String status = ClientFriendCache.isOnline() ? "§a● Online" : "§7● Offline";
        gui.m_280056_(mc.f_91062_, "§e" + name + " §8— " + status, 8, 8, 0xFFFFFF, true);

        // With no position, the second row shows a notice and no distance or arrow is drawn.
        if (!ClientFriendCache.hasPosition()) {
            gui.m_280056_(mc.f_91062_, "§7Position unknown", 8, 18, 0xAAAAAA, true);
            return;
        }

        double fX = ClientFriendCache.getFriendX();
        double fZ = ClientFriendCache.getFriendZ();
        double toFX = fX - player.m_20185_();
        double toFZ = fZ - player.m_20189_();
        double dist = Math.sqrt(toFX * toFX + toFZ * toFZ);
        // This matches Minecraft's yaw convention: a friend straight along +Z gives 0 and one
        // along −X gives 90. Subtracting playerYaw then makes 0 mean straight ahead.
        double angleDeg = Math.toDegrees(Math.atan2(-toFX, toFZ));
        float playerYaw = player.m_146908_();
        double relAngle = angleDeg - playerYaw;

        // For example, 850 prints "850 blocks" and 2345 prints "2.3 km".
        String distStr = dist < 1000
            ? String.format("§e%.0f blocks", dist)
            : String.format("§e%.1f km", dist / 1000.0);
        gui.m_280056_(mc.f_91062_, distStr, 8, 18, 0xFFFFFF, true);
        renderDirectionArrow(gui, screenW / 2, 20, relAngle);
    }

    private static void renderDirectionArrow(GuiGraphics gui, int cx, int cy, double angleDeg) {
        // Java's % keeps the sign, so −30 becomes 330 and a yaw-derived 725 becomes 5, keeping
        // every value in [0, 360).
        double angle = ((angleDeg % 360) + 360) % 360;
        String arrow;
        // Each arrow covers a 45° sector centred on its direction, and the up arrow wraps across
        // 0.
        if      (angle < 22.5 || angle >= 337.5) arrow = "§c↑";
        else if (angle < 67.5)  arrow = "§c↗";
        else if (angle < 112.5) arrow = "§c→";
        else if (angle < 157.5) arrow = "§c↘";
        else if (angle < 202.5) arrow = "§c↓";
        else if (angle < 247.5) arrow = "§c↙";
        else if (angle < 292.5) arrow = "§c←";
        else                    arrow = "§c↖";
        Minecraft mc = Minecraft.m_91087_();
        int textW = mc.f_91062_.m_92895_(arrow);
        // Subtracting half the measured width centres the arrow on cx.
        gui.m_280056_(mc.f_91062_, arrow, cx - textW / 2, cy, 0xFFFFFF, true);
    }
}
