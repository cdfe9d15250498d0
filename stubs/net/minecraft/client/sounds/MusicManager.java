// Stand-in of Minecraft: the game's own background music, which this stand-in never starts.
package net.minecraft.client.sounds;

public class MusicManager {
    public void m_120186_() {
    }
}
