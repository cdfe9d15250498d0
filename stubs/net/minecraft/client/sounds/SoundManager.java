// Stand-in of Minecraft: the sounds playing on the client; music plays until stopped.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    private final List<SimpleSoundInstance> playing = new ArrayList<>();

    public void m_120367_(SimpleSoundInstance sound) {
        // Sounds stay listed until stopped, since nothing here ever finishes playing them.
        playing.add(sound);
        System.out.println("[sound] play " + sound.location());
    }

    public void m_120386_(ResourceLocation id, SoundSource source) {
        playing.removeIf(sound -> {
            boolean stop = (id == null || id.equals(sound.location())) && (source == null || source == sound.source());
            if (stop) System.out.println("[sound] stop " + sound.location());
            return stop;
        });
    }
}
