// Stand-in of Minecraft: a sound's category.
package net.minecraft.sounds;

public enum SoundSource { MUSIC }
