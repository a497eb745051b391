// Stand-in for Minecraft's server: one level, its players and commands; a tick runs the level, the players, then ServerTickEvent.Post.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final ServerLevel level;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    /** What the server logged: command feedback passed on to the ops. */
    public final List<String> log = new ArrayList<>();

    public MinecraftServer(ResourceKey<Level> dimension) {
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        level = new ServerLevel(this, dimension);
    }

    public ServerLevel overworld() { return level; }

    public Iterable<ServerLevel> getAllLevels() { return List.of(level); }

    public PlayerList getPlayerList() { return playerList; }

    public Commands getCommands() { return commands; }

    public void sendSystemMessage(Component message) { log.add(message.getString()); }

    public void tickServer() {
        level.tick();
        for (ServerPlayer player : List.copyOf(playerList.getPlayers())) player.tick();
        // Only Post is fired; NeoForge also fires ServerTickEvent.Pre before the tick.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
