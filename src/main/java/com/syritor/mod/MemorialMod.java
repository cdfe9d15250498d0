/*
 * Entry point for the mod identified by MOD_ID: the constructor does all wiring before any game
 * event runs. Sounds and the two setup listeners go on the mod-loading bus from
 * FMLJavaModLoadingContext. The server event handler and command registration go on
 * MinecraftForge.EVENT_BUS. PacketHandler.init() runs during common setup.
 */
package com.syritor.mod;

import com.syritor.mod.command.MemorialCommand;
import com.syritor.mod.event.ServerEventHandler;
import com.syritor.mod.network.PacketHandler;
import com.syritor.mod.sound.MemorialSounds;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(MemorialMod.MOD_ID)
public class MemorialMod {
    public static final Logger LOGGER = LogManager.getLogger();
    public static final String MOD_ID = "memorial";

    public MemorialMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register our custom sounds
        MemorialSounds.register(modEventBus);

        // Register setup methods
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);

        // Register event handlers
        MinecraftForge.EVENT_BUS.register(new ServerEventHandler());
        MinecraftForge.EVENT_BUS.addListener(this::registerCommands);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        PacketHandler.init();
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // Client startup — nothing to do here.
    }

    private void registerCommands(RegisterCommandsEvent event) {
        // Hands the dispatcher from each RegisterCommandsEvent to MemorialCommand, so commands are
        // added again whenever the event fires.
        MemorialCommand.register(event.getDispatcher());
    }
}
