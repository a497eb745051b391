// Stand-in for Minecraft's ServerLevel: game rules, and a record of the sounds, particles and crack overlays it sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final GameRules gameRules = new GameRules();
    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();
    /** The crack stage shown on each block, one overlay a breaker id as on a client; one cleared or moved is absent. */
    public final Map<BlockPos, Integer> cracks = new HashMap<>();
    private final Map<Integer, BlockPos> breakers = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    public GameRules getGameRules() { return gameRules; }

    /**
     * Only advances the game time here; Minecraft's tick also runs entities, block ticks and
     * weather.
     */
    public void tick() { gameTime++; }

    /**
     * Always true in this stub, unlike Minecraft, which refuses spawn-protected positions and
     * positions outside the world border.
     */
    public boolean mayInteract(Player player, BlockPos pos) { return true; }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.getLocation() + " at " + pos);
    }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(count + " " + type.name() + " at " + x + ", " + y + ", " + z);
        return count;
    }

    public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
        BlockPos before = breakers.remove(breakerId);
        if (before != null) cracks.remove(before);
        if (progress < 0 || progress > 9) return;
        cracks.put(pos, progress);
        breakers.put(breakerId, pos);
    }
}
