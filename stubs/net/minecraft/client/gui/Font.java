// Stand-in of Minecraft: a font of fixed-width characters; formatting codes take no width.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }
}
