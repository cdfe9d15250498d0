// Stand-in of Minecraft: a full screen over the game, sized by the window when opened.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected int f_96543_;
    protected int f_96544_;
    protected Font f_96547_;

    protected Screen(Component title) {
    }

    public void init(Minecraft minecraft, int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = minecraft.f_91062_;
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_86600_() {
    }

    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Always false here; Minecraft's screen closes itself on Escape when it allows that.
        return false;
    }

    public boolean m_7043_() { return true; }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }
}
