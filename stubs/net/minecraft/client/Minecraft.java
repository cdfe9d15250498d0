// Stand-in of Minecraft: the single-player client, with its player, open screen, sounds and window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public final Font f_91062_ = new Font();
    public Screen screen;
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager();
    private final Window window = new Window();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }
    public SoundManager m_91106_() { return soundManager; }
    public MusicManager m_91397_() { return musicManager; }
    public Window m_91268_() { return window; }

    public void m_91152_(Screen screen) {
        // The screen being replaced is simply dropped; Minecraft calls its removed hook first.
        this.screen = screen;
        System.out.println(screen == null ? "[screen] closed" : "[screen] opened " + screen.getClass().getSimpleName());
        if (screen != null) screen.init(this, window.m_85445_(), window.getGuiScaledHeight());
    }
}
