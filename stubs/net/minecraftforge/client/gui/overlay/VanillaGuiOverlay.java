// Stand-in of Forge: the game's own HUD parts.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    PLAYER_HEALTH;

    public VanillaGuiOverlay type() { return this; }
}
