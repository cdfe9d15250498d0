/*
 * Declares three music sound events in a Forge DeferredRegister under the mod id. Each event is
 * built from a ResourceLocation whose path repeats its registry name. register attaches the
 * deferred register to the mod event bus so the suppliers run when the sound registry is filled.
 */
package com.syritor.mod.sound;

import com.syritor.mod.MemorialMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MemorialSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MemorialMod.MOD_ID);

    public static final RegistryObject<SoundEvent> MICE_ON_VENUS = SOUND_EVENTS.register(
        "music.mice_on_venus",
        () -> SoundEvent.m_262824_(new ResourceLocation(MemorialMod.MOD_ID, "music.mice_on_venus"))
    );

    public static final RegistryObject<SoundEvent> HAGGSTROM = SOUND_EVENTS.register(
        "music.haggstrom",
        () -> SoundEvent.m_262824_(new ResourceLocation(MemorialMod.MOD_ID, "music.haggstrom"))
    );

    public static final RegistryObject<SoundEvent> MINECRAFT_THEME = SOUND_EVENTS.register(
        "music.minecraft_theme",
        () -> SoundEvent.m_262824_(new ResourceLocation(MemorialMod.MOD_ID, "music.minecraft_theme"))
    );

    /**
     * Must be called with the mod event bus during setup; until then the RegistryObject fields
     * hold no value.
     */
    public static void register(IEventBus modEventBus) {
        SOUND_EVENTS.register(modEventBus);
    }
}
