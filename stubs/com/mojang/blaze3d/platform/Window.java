// Stand-in of Minecraft: the game window, at 854 x 480 with gui scale 2.
package com.mojang.blaze3d.platform;

public class Window {
    public int m_85445_() { return 427; }
    public int getGuiScaledHeight() { return 240; }
}
