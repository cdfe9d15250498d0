// Example host (stand-in of Minecraft and Forge): loads the mod as Forge does, then plays single-player from typed lines.
package host;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.syritor.mod.MemorialMod;
import com.syritor.mod.event.ClientEventHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ExampleHost {
    private static final String NAME = "Player";

    private final Map<String, CompoundTag> savedData = new HashMap<>();
    private final Minecraft client = new Minecraft();
    private MinecraftServer server;
    private CommandDispatcher<CommandSourceStack> dispatcher;
    private ServerPlayer player;

    public ExampleHost() {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        MinecraftForge.EVENT_BUS = new EventBus();
        new FMLJavaModLoadingContext();
        new MemorialMod();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        Mod.EventBusSubscriber subscriber = ClientEventHandler.class.getAnnotation(Mod.EventBusSubscriber.class);
        // Forge finds and registers every annotated event subscriber while it loads mods; here
        // only ClientEventHandler is checked and registered by hand.
        if (Arrays.asList(subscriber.value()).contains(Dist.CLIENT) && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE) {
            MinecraftForge.EVENT_BUS.register(ClientEventHandler.class);
        }
        client.f_91074_ = new LocalPlayer(new Level(Level.f_46428_), NAME);
        startServer(0, 64, 0);
    }

    public static void main(String[] args) throws IOException {
        ExampleHost host = new ExampleHost();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) host.run(line);
    }

    // ── One typed line ───────────────────────────────────────────────────────

    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            if (line.isBlank()) return;
            if (line.startsWith("/")) {
                // Every command runs from the overworld at permission level 4 with no entity
                // behind it, where Minecraft uses the sending player as the source, with that
                // player's own permission level.
                dispatcher.execute(line.trim().substring(1), new CommandSourceStack(server.overworld(), 4));
                return;
            }
            switch (w[0]) {
                case "join" -> login(w[1], num(w[2]), 64, num(w[3]));
                case "leave" -> leave(w[1]);
                case "tp" -> move(num(w[1]), num(w[2]), num(w[3]), player.m_146908_(), 0, 0);
                case "walk" -> walk(num(w[1]), num(w[2]), (int) num(w[3]));
                case "tick" -> {
                    move(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0, 0);
                    for (int i = 0; i < (int) num(w[1]); i++) tick();
                }
                case "hud" -> {
                    GuiGraphics gui = new GuiGraphics();
                    MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.PLAYER_HEALTH, gui));
                    gui.drawn.forEach(s -> System.out.println("[hud] " + s));
                }
                case "screen" -> {
                    GuiGraphics gui = new GuiGraphics();
                    openScreen().m_88315_(gui, 0, 0, 0);
                    gui.drawn.forEach(s -> System.out.println("[screen] " + s));
                }
                case "key" -> openScreen().m_7933_((int) num(w[1]), 0, 0);
                case "block" -> {
                    BlockPos pos = new BlockPos((int) num(w[1]), (int) num(w[2]), (int) num(w[3]));
                    BlockEntity entity = server.overworld().m_7702_(pos);
                    System.out.println("[block] " + server.overworld().getBlockState(pos) + (entity == null ? "" : " " + entity));
                }
                case "restart" -> {
                    server.overworld().m_8895_().save();
                    System.out.println("[server] world saved; starting again");
                    // The new server keeps only the saved data map, so placed blocks, block
                    // entities, spawned entities and other joined players are gone, where
                    // Minecraft reloads the whole world from disk.
                    startServer(player.m_20185_(), player.m_20186_(), player.m_20189_());
                }
                default -> System.out.println("[error] unknown verb: " + w[0]);
            }
        } catch (CommandSyntaxException e) {
            System.out.println("[error] " + e.getMessage());
        } catch (RuntimeException e) {
            System.out.println("[error] " + e);
        }
    }

    // ── Host steps ───────────────────────────────────────────────────────────

    private void startServer(double x, double y, double z) {
        server = new MinecraftServer(savedData);
        dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        player = login(NAME, x, y, z);
        client.f_91074_.m_7678_(x, y, z, 0, 0);
    }

    private ServerPlayer login(String name, double x, double y, double z) {
        ServerLevel level = server.overworld();
        ServerPlayer joined = new ServerPlayer(level, name);
        joined.m_7678_(x, y, z, 0, 0);
        server.m_6846_().getPlayers().add(joined);
        server.m_6846_().m_240416_(Component.m_237113_(name + " joined the game"), false);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joined));
        return joined;
    }

    private void leave(String name) {
        ServerPlayer left = server.m_6846_().m_11255_(name);
        if (left == null || left == player) throw new IllegalArgumentException("no other player named " + name);
        server.m_6846_().getPlayers().remove(left);
        server.m_6846_().m_240416_(Component.m_237113_(name + " left the game"), false);
    }

    /** Moves the local player on the client and the server alike, facing yaw, with motion dx, dz. */
    private void move(double x, double y, double z, float yaw, double dx, double dz) {
        for (Player p : new Player[]{player, client.f_91074_}) {
            p.m_7678_(x, y, z, yaw, 0);
            p.setDeltaMovement(new Vec3(dx, 0, dz));
        }
    }

    private void walk(double dx, double dz, int ticks) {
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        for (int i = 0; i < ticks; i++) {
            move(player.m_20185_() + dx, player.m_20186_(), player.m_20189_() + dz, yaw, dx, dz);
            tick();
        }
    }

    private void tick() {
        // Both server phases run before both client phases on one thread; Minecraft's integrated
        // server ticks on its own thread, so there is no such fixed order there.
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase, server));
        }
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
        }
        if (client.screen != null) client.screen.m_86600_();
    }

    private Screen openScreen() {
        if (client.screen == null) throw new IllegalStateException("no screen is open");
        return client.screen;
    }

    private static double num(String word) {
        return Double.parseDouble(word);
    }
}
