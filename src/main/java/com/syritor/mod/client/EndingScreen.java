/*
 * Full-screen client view that scrolls a two-voice text upward over black while one of two tracks
 * plays, both picked by endingType. The constructor builds the rows once. m_7856_ places the text
 * below the view and starts the music. m_86600_ moves scrollY and latches done once the last row
 * has passed the top. m_88315_ positions, fades and aligns each visible row from scrollY. Space or
 * Escape closes the view only after done. m_7043_ returns false, so the game is not paused while
 * it is open.
 */
package com.syritor.mod.client;

import com.syritor.mod.sound.MemorialSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

/**
 * Full-screen poem display shown during ending sequences.
 *
 * Displays a two-speaker conversation as scrolling text over a black background.
 * Speaker A (left) vs Speaker B (right) differentiated by colour.
 * The screen plays Mice on Venus or Haggström.
 *
 * Press Space or Escape once scrolling has finished to return to the world.
 */
@OnlyIn(Dist.CLIENT)
public class EndingScreen extends Screen {

    /**
     * At 0.5 px per tick a row takes 38 ticks to move its own LINE_H, so raising this shortens the
     * whole sequence and brings the done point forward with it.
     */
    private static final float SCROLL_SPEED = 0.5f;  // pixels per client tick
    /**
     * Row pitch is used both for drawing positions and for totalHeight in the done check, so blank
     * rows take up this space too.
     */
    private static final int   LINE_H       = 19;    // pixels between lines

    /**
     * Fixed at construction; it selects the poem, the track and the colour of speaker A.
     */
    private final int    endingType;   // 1 = Mice on Venus, otherwise Haggström
    private final String friendName;

    /**
     * Counts ticks since opening; only the hint's pulse reads it.
     */
    private int   ticksOpen = 0;
    /**
     * Screen Y of row 0. Row i is drawn at scrollY + i * LINE_H, so scrollY goes negative as the
     * text moves above the top.
     */
    private float scrollY   = 0;
    /**
     * Latches true once all rows have scrolled off and is never reset. It gates both the hint and
     * the key handling.
     */
    private boolean done    = false;

    /**
     * Rows of {speaker, text}. Speaker "A" is drawn on the left, "B" on the right, and anything
     * else centred in grey; a row with blank text leaves an empty slot.
     */
    private final String[][] poem;

    /**
     * Any endingType other than 1 gets the second poem. The name is baked into the credit line
     * here, and the title passed to super is empty.
     */
    public EndingScreen(int endingType, String friendName) {
        super(Component.m_237113_(""));
        this.endingType = endingType;
        this.friendName = friendName;
        this.poem       = endingType == 1 ? buildPoem1(friendName) : buildPoem2(friendName);
    }

    // --- Poem 1: "Mice on Venus" — grieving someone in the dark ---
    private static String[][] buildPoem1(String name) {
        // The four leading blank rows add 76 px of empty space, so at SCROLL_SPEED the first words
        // arrive about 152 ticks later than a top text row would. The name is concatenated once
        // between em dashes, and a null name would print as "null".
        return new String[][]{
            // Blank lines at start for slow entry
            {"",  ""},{"",  ""},{"",  ""},{"",  ""},

            {"A", "You came back."},
            {"",  ""},
            {"B", "I didn't know what else to do with all of it."},
            {"",  ""},
            {"A", "All of what?"},
            {"",  ""},
            {"B", "The missing."},
            {"",  ""},

            // Opening — grief, absence
            {"",  ""},
            {"A", "What does it feel like \u2014"},
            {"A", "missing someone?"},
            {"",  ""},
            {"B", "Like reaching for something in a dark room."},
            {"B", "And your hand finds the wall."},
            {"B", "And you remember."},
            {"",  ""},
            {"B", "They moved it."},
            {"B", "They're not there."},
            {"B", "They're not anywhere."},
            {"",  ""},
            {"A", "..."},
            {"",  ""},
            {"B", "You get used to the wall."},
            {"B", "But you never stop reaching."},
            {"",  ""},
            {"",  ""},

            // What you loved about them
            {"A", "Tell me what you loved about them."},
            {"",  ""},
            {"B", "They made the ordinary feel chosen."},
            {"B", "Like being in a specific room"},
            {"B", "at a specific time"},
            {"B", "with specific light \u2014"},
            {"B", "was exactly where the world wanted you to be."},
            {"",  ""},
            {"A", "And now?"},
            {"",  ""},
            {"B", "Now ordinary is just ordinary."},
            {"",  ""},
            {"",  ""},

            // You didn't have to come
            {"A", "You came here."},
            {"A", "Through everything that tried to stop you."},
            {"",  ""},
            {"B", "Yeah."},
            {"",  ""},
            {"A", "Why?"},
            {"",  ""},
            {"B", "Because love doesn't stop"},
            {"B", "just because the person does."},
            {"",  ""},
            {"A", "..."},
            {"",  ""},

            // The peak — someone who understands
            {"A", "Say that again."},
            {"",  ""},
            {"B", "Love doesn't stop"},
            {"B", "just because the person does."},
            {"",  ""},
            {"A", "That's the truest thing"},
            {"A", "anyone has said here"},
            {"A", "in a very long time."},
            {"",  ""},
            {"",  ""},

            // Soft hope — the missing
            {"B", "Does it get better?"},
            {"",  ""},
            {"A", "It gets different."},
            {"A", "One day the weight of it"},
            {"A", "will feel less like drowning"},
            {"A", "and more like carrying."},
            {"A", "And carrying \u2014"},
            {"A", "you can do."},
            {"A", "You're already doing it."},
            {"",  ""},
            {"B", "I'm scared of forgetting them."},
            {"",  ""},
            {"A", "You're here."},
            {"A", "You fought through the dark."},
            {"A", "You came to a place no one comes to"},
            {"A", "just to stand where they used to exist."},
            {"",  ""},
            {"A", "People who forget"},
            {"A", "don't do that."},
            {"",  ""},
            {"B", "..."},
            {"B", "I just wanted them to know"},
            {"B", "I still think about them."},
            {"",  ""},
            {"A", "They know."},
            {"",  ""},
            {"B", "You can't know that."},
            {"",  ""},
            {"A", "You did something impossible today"},
            {"A", "out of love for someone who isn't here."},
            {"",  ""},
            {"A", "If that kind of love doesn't reach them \u2014"},
            {"A", "nothing does."},
            {"",  ""},
            {"A", "It reaches them."},
            {"",  ""},
            {"",  ""},

            // Parting — forward motion
            {"B", "I should go."},
            {"",  ""},
            {"A", "Yeah."},
            {"",  ""},
            {"A", "But remember this."},
            {"",  ""},
            {"A", "The grief means the love was real."},
            {"A", "And the love was real."},
            {"A", "So grieve freely."},
            {"",  ""},
            {"A", "That's not weakness."},
            {"A", "That's proof."},
            {"",  ""},
            {"",  ""},
            {"",  ""},

            // Credits
            {"",  "\u2014 " + name + " \u2014"},
            {"",  ""},
            {"",  "You were loved by someone"},
            {"",  "who crossed rivers for you."},
            {"",  "Who went into the dark for you."},
            {"",  "Who stood here, in this quiet,"},
            {"",  "and refused to let you disappear."},
            {"",  ""},
            {"",  "That's not nothing."},
            {"",  "That's everything."},
            {"",  ""},
            {"",  ""},
            {"",  ""},
        };
    }

    // --- Poem 2: "Haggström" — going the other way, onward ---
    private static String[][] buildPoem2(String name) {
        // Same row format and four-row lead-in as buildPoem1, so drawing and the done check need
        // no per-poem cases; only the row count changes how long scrolling lasts.
        return new String[][]{
            // Blank lines at start for slow entry
            {"",  ""},{"",  ""},{"",  ""},{"",  ""},

            {"A", "You went the other way."},
            {"",  ""},
            {"B", "Yeah."},
            {"",  ""},
            {"A", "Does that bother you?"},
            {"",  ""},
            {"B", "I don't know."},
            {"B", "Ask me again in ten years."},
            {"",  ""},
            {"",  ""},

            // What drove you away — grief as a weight
            {"A", "When you turned away \u2014"},
            {"A", "what were you thinking?"},
            {"",  ""},
            {"B", "That I wasn't ready."},
            {"B", "That if I went there,"},
            {"B", "I'd have to make it real."},
            {"B", "And I needed it to not be real"},
            {"B", "for just a little longer."},
            {"",  ""},
            {"A", "That's not weakness."},
            {"",  ""},
            {"B", "It felt like weakness."},
            {"",  ""},
            {"A", "That's the cruelest thing grief does."},
            {"A", "It takes something that is simply human"},
            {"A", "and makes you feel like a failure for it."},
            {"",  ""},
            {"",  ""},

            // Something they'd say — the laugh slipping in
            {"B", "I keep thinking about what they'd say."},
            {"B", "If they could see me."},
            {"",  ""},
            {"A", "What do you think they'd say?"},
            {"",  ""},
            {"B", "Something stupid."},
            {"B", "To make me laugh."},
            {"B", "That was their thing \u2014"},
            {"B", "finding the stupid angle"},
            {"B", "in the serious moment."},
            {"",  ""},
            {"A", "Are you smiling?"},
            {"",  ""},
            {"B", "A little."},
            {"",  ""},
            {"A", "That's them."},
            {"A", "Right there."},
            {"A", "That little smile \u2014"},
            {"A", "that's them still working."},
            {"",  ""},
            {"B", "That's either beautiful or devastating."},
            {"",  ""},
            {"A", "Usually it's both."},
            {"",  ""},
            {"",  ""},

            // Coming back — you survived
            {"A", "You're still here."},
            {"",  ""},
            {"B", "Yeah."},
            {"",  ""},
            {"A", "After all of it."},
            {"A", "After the grief and the weight"},
            {"A", "and the going the other way \u2014"},
            {"A", "you're still here."},
            {"",  ""},
            {"B", "I'm still here."},
            {"",  ""},
            {"A", "Do you know how hard that is?"},
            {"A", "Do you know how many people"},
            {"A", "don't make it this far?"},
            {"",  ""},
            {"A", "You made it this far."},
            {"",  ""},
            {"A", "Whatever you did,"},
            {"A", "however you did it,"},
            {"A", "you made it this far."},
            {"",  ""},
            {"A", "That's not cowardice."},
            {"A", "That's survival."},
            {"A", "And survival is its own kind of brave."},
            {"",  ""},
            {"",  ""},

            // Onward — the quiet hope
            {"B", "I just want them to know"},
            {"B", "I didn't forget them."},
            {"",  ""},
            {"A", "You're thinking about them right now."},
            {"A", "You've been thinking about them"},
            {"A", "this entire time."},
            {"",  ""},
            {"A", "That's not forgetting."},
            {"A", "That's the opposite of forgetting."},
            {"",  ""},
            {"A", "That's loving someone"},
            {"A", "who isn't in the room anymore."},
            {"",  ""},
            {"A", "And it counts."},
            {"A", "Every single second of it counts."},
            {"",  ""},
            {"",  ""},
            {"B", "..."},
            {"B", "I'll be okay."},
            {"",  ""},
            {"A", "Yeah."},
            {"",  ""},
            {"A", "Not because it stops hurting."},
            {"",  ""},
            {"A", "But because you've already proven"},
            {"A", "you can carry it."},
            {"",  ""},
            {"",  ""},
            {"",  ""},

            // Credits
            {"",  "\u2014 " + name + " \u2014"},
            {"",  ""},
            {"",  "You went the other way."},
            {"",  "And you survived."},
            {"",  "And you carried them with you"},
            {"",  "the whole time."},
            {"",  ""},
            {"",  "Survival is sacred."},
            {"",  "Don't let anyone tell you otherwise."},
            {"",  ""},
            {"",  "Not even yourself."},
            {"",  ""},
            {"",  ""},
            {"",  ""},
        };
    }

    // --- Lifecycle ---

    @Override
    protected void m_7856_() {
        // After super, scrollY is reset, so every run of this method restarts the scroll from 20
        // px below f_96544_.
        super.m_7856_();

        // Start scrolling from just below the screen
        this.scrollY = f_96544_ + 20;

        // Stop existing music and play the ending song
        Minecraft mc = Minecraft.m_91087_();
        // Targets SoundSource.MUSIC before the new track starts, so the two don't overlap.
        mc.m_91106_().m_120386_(null, SoundSource.MUSIC);

        // The lookup and playback sit in a try whose catch discards any exception, so a failing
        // track leaves the view silent but still open.
        try {
            ResourceLocation trackId = (endingType == 1)
                ? MemorialSounds.MICE_ON_VENUS.getId()
                : MemorialSounds.HAGGSTROM.getId();
            // The id from MemorialSounds is resolved through the Forge sound registry; a null
            // result skips playback instead of passing null on.
            SoundEvent evt = ForgeRegistries.SOUND_EVENTS.getValue(trackId);
            if (evt != null) {
                mc.m_91106_().m_120367_(SimpleSoundInstance.m_119745_(evt));
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void m_86600_() {
        // Movement is per tick, not per frame, and drawing uses the latest scrollY without
        // interpolating partialTick, so motion steps once per tick.
        super.m_86600_();
        ticksOpen++;

        scrollY -= SCROLL_SPEED;

        // Calculate total scroll distance to know when to show "continue" prompt
        float totalHeight = poem.length * LINE_H;
        // Done fires once the point one pitch below the last row's top is 40 px above the top
        // edge. For example, 100 rows give totalHeight 1900. With f_96544_ at 240, scrollY starts
        // at 260 and must drop below -1940, a 2200 px travel taking 4400 ticks.
        if (scrollY + totalHeight < -40) {
            done = true;
        }
    }

    /**
     * Redraws everything each frame from scrollY, in order: the black fill, each visible row, then
     * the hint once done.
     */
    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        // Pure black
        gui.m_280509_(0, 0, f_96543_, f_96544_, 0xFF000000);

        // Speaker colours
        int colorA     = endingType == 1 ? 0xC8D8FF : 0xFFE080; // pale blue vs warm yellow
        int colorB     = 0xFFFFFF;                               // white
        int colorNarr  = 0x888888;                               // narrator/credits — grey

        // The side margin is a sixth of f_96543_ but never under 40, so 480 gives 80 and 180 gives
        // 40. A rows start at it and B rows end at it.
        int margin = Math.max(40, f_96543_ / 6);

        // Draw each line
        for (int i = 0; i < poem.length; i++) {
            // Kept as a float so half-pixel steps add up; it is truncated to int only for drawing.
            // The culling test below still lets through rows up to one LINE_H past either edge.
            float lineY = scrollY + i * LINE_H;

            // Skip lines well off screen (performance)
            if (lineY > f_96544_ + LINE_H || lineY < -LINE_H) continue;

            String speaker = poem[i][0];
            String text    = poem[i][1];
            // A blank row is skipped only after its slot is counted in i, which is how the spacer
            // rows make gaps.
            if (text.isBlank()) continue;

            int iy = (int) lineY;

            // Fade in/out near edges
            int alpha = 255;
            // Linear fade over the top 40 px, so lineY 20 gives 255 * 0.5 = 127. Rows above 0 get
            // negative values, which are clamped below.
            if (lineY < 40)            alpha = (int)(255 * (lineY / 40f));
            // Mirror fade at the bottom: with f_96544_ at 240, lineY 220 gives 127. When f_96544_
            // is under 80 both tests can match, and this one wins.
            if (lineY > f_96544_ - 40) alpha = (int)(255 * ((f_96544_ - lineY) / 40f));
            alpha = Math.max(0, alpha);

            // The empty speaker used by credits and spacers, like any other unknown value, falls
            // to default.
            switch (speaker) {
                case "A" -> gui.m_280056_(f_96547_, text, margin, iy,
                        applyAlpha(colorA, alpha), false);
                case "B" -> {
                    // The text is measured so that its right end lands at f_96543_ - margin.
                    int tw = f_96547_.m_92895_(text);
                    gui.m_280056_(f_96547_, text, f_96543_ - margin - tw, iy,
                            applyAlpha(colorB, alpha), false);
                }
                default -> {
                    int tw = f_96547_.m_92895_(text);
                    // Integer division centres the row, so an odd leftover width shifts it half a
                    // pixel left.
                    gui.m_280056_(f_96547_, text, (f_96543_ - tw) / 2, iy,
                            applyAlpha(colorNarr, alpha), false);
                }
            }
        }

        // "Press Space / Escape to continue" appears after scroll completes
        if (done) {
            // Pulses between 0 and 220 with a period of about 105 ticks (2π / 0.06). At ticksOpen
            // 0 it is 110.
            int hintAlpha = (int)(110 + Math.sin(ticksOpen * 0.06) * 110);
            String hint = "[ Space ] or [ Esc ] to continue";
            int hw = f_96547_.m_92895_(hint);
            // Drawn 28 px above the bottom edge with hintAlpha, unaffected by the row fade band.
            gui.m_280056_(f_96547_, hint, (f_96543_ - hw) / 2, f_96544_ - 28,
                    applyAlpha(0x666666, hintAlpha), false);
        }
    }

    private static int applyAlpha(int rgb, int alpha) {
        alpha = Math.max(0, Math.min(255, alpha));
        // Clamps alpha to 0..255, puts it in the top byte and drops any alpha already in rgb. For
        // example, 0xC8D8FF with 127 becomes 0x7FC8D8FF.
        return (alpha << 24) | (rgb & 0x00FFFFFF);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Keys are ignored until done, and the press is reported as handled only when it closes
        // the view.
        if ((keyCode == GLFW.GLFW_KEY_SPACE || keyCode == GLFW.GLFW_KEY_ESCAPE) && done) { // Space or Escape
            m_7379_();
            return true;
        }
        // Every other case returns false without calling super, so this override runs no other key
        // handling.
        return false;
    }

    @Override
    public boolean m_7043_() { return false; } // don't pause the game

    /**
     * Also reached from the key handler; it passes null to m_91152_ on the Minecraft instance.
     */
    @Override
    public void m_7379_() {
        // Return to the world
        Minecraft.m_91087_().m_91152_(null);
    }
}
