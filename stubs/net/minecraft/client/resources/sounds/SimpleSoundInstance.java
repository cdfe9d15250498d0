// Stand-in of Minecraft: one playing of a sound.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/**
 * Only the id and category are kept; the game's instance also has volume and pitch.
 */
public record SimpleSoundInstance(ResourceLocation location, SoundSource source) {
    public static SimpleSoundInstance m_119745_(SoundEvent sound) {
        return new SimpleSoundInstance(sound.m_11660_(), SoundSource.MUSIC);
    }
}
