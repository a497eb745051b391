// Stand-in for Minecraft's client: key mappings, the local player (its server player here) and the client tick.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public ServerPlayer player;

    public static Minecraft getInstance() { return INSTANCE; }

    public void tick() { NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()); }
}
