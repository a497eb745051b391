/*
 * Temporarily changed blocks are put back to a saved original state MELT_TICKS game ticks after
 * they are queued. Entries live in one static queue per dimension. On each server post-tick, every
 * level is processed in three steps. First, a bubble sound plays once when an entry has 20 ticks
 * left. Next, due entries are reverted, but only if the block is still of the expected type. Then,
 * on every fourth tick, each pending block's crack overlay is refreshed, with its stage growing as
 * the time runs out. All queues are dropped when the server stops.
 */
package com.example.coolingboots.melt;

import com.example.coolingboots.registry.ModSounds;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "coolingboots", bus = EventBusSubscriber.Bus.GAME)
public final class MeltManager {
    private MeltManager() {}

    public static final int MELT_TICKS = 300; // 15s

    /**
     * revertAt is an absolute game time; posLong is the packed position used as the map key, and
     * bubblePlayed stops the warning sound from repeating.
     */
    private record Entry(ResourceKey<Level> dim, long posLong, BlockPos pos, BlockState expectedSolid, BlockState originalState, long revertAt, boolean bubblePlayed) {}

    /**
     * byPos holds the live entry for each position, and byTime orders entries by revertAt. byTime
     * can keep entries that byPos has replaced, so every entry popped from it is checked against
     * byPos.
     */
    private static final class Queue {
        final Long2ObjectOpenHashMap<Entry> byPos = new Long2ObjectOpenHashMap<>();
        final PriorityQueue<Entry> byTime = new PriorityQueue<>(Comparator.comparingLong(Entry::revertAt));
    }

    private static final Map<ResourceKey<Level>, Queue> QUEUES = new HashMap<>();

    public static void queue(ServerLevel level, BlockPos pos, BlockState expectedSolid, BlockState originalState) {
        ResourceKey<Level> dim = level.dimension();
        Queue q = QUEUES.computeIfAbsent(dim, k -> new Queue());
        long key = pos.asLong();
        long now = level.getGameTime();

        // Play bubble sound when 1 second remains for any already queued blocks
        for (var it = q.byPos.values().iterator(); it.hasNext();) {
            Entry e = it.next();
            if (e.dim != level.dimension() || e.bubblePlayed) continue;
            long remaining = e.revertAt - now;
            if (remaining == 20L) { // ~1 second before revert
                // Play bubble sound once
                level.playSound(null, e.pos, ModSounds.BUBBLE.get(), SoundSource.BLOCKS, 0.6f, 1f);
                // Only byPos gets the flagged copy; byTime keeps the unflagged one, which has the
                // same revertAt and so still passes the stale check when it comes due.
                q.byPos.put(e.posLong, new Entry(e.dim, e.posLong, e.pos, e.expectedSolid, e.originalState, e.revertAt, true));
            }
        }

        long revertAt = now + MELT_TICKS;
        Entry e = new Entry(dim, key, pos.immutable(), expectedSolid, originalState, revertAt, false);
        // Re-queuing a position replaces its byPos entry, so the older byTime entry, with an
        // earlier revertAt, is later skipped as stale.
        q.byPos.put(key, e);
        q.byTime.add(e);
        // Initialize crack overlay immediately at fresh stage
        int breakerId = breakerId(dim, key);
        // Stage 0 shows the first crack frame at once instead of waiting up to four ticks for the
        // periodic refresh.
        level.destroyBlockProgress(breakerId, pos, 0);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        var server = event.getServer();
        for (ServerLevel level : server.getAllLevels()) {
            processLevel(level);
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Another world opened in the same game must not inherit this one's pending melts.
        QUEUES.clear();
    }

    private static void processLevel(ServerLevel level) {
        Queue q = QUEUES.get(level.dimension());
        if (q == null || q.byTime.isEmpty()) return;
        long now = level.getGameTime();

        // Play bubble sounds
        for (var it = q.byPos.values().iterator(); it.hasNext();) {
            Entry e = it.next();
            if (e.dim != level.dimension() || e.bubblePlayed) continue;
            long remaining = e.revertAt - now;
            // The test hits only on the single tick where exactly 20 remain, e.g. revertAt 1300 at
            // game time 1280, which works because processing runs on every tick.
            if (remaining == 20L) {
                level.playSound(null, e.pos, ModSounds.BUBBLE.get(), SoundSource.BLOCKS, 0.6f, 1f);
                q.byPos.put(e.posLong, new Entry(e.dim, e.posLong, e.pos, e.expectedSolid, e.originalState, e.revertAt, true));
            }
        }

        // Revert due entries
        while (!q.byTime.isEmpty()) {
            Entry e = q.byTime.peek();
            // The heap yields the smallest revertAt first, so the first entry that is not yet due
            // means none of the remaining ones are due either.
            if (e.revertAt > now) break;
            q.byTime.poll();
            Entry current = q.byPos.get(e.posLong);
            if (current == null || current.revertAt != e.revertAt) continue; // stale
            BlockState stateNow = level.getBlockState(e.pos);
            // If the block has since been mined or replaced, it is left alone; only the overlay
            // and the entry are dropped.
            if (!stateNow.is(e.expectedSolid.getBlock())) {
                clearCracks(level, e);
                q.byPos.remove(e.posLong);
                continue;
            }
            level.setBlock(e.pos, e.originalState, Block.UPDATE_ALL);
            clearCracks(level, e);
            q.byPos.remove(e.posLong);
        }

        // Update crack overlays
        if ((now & 3L) != 0L) return; // every 4 ticks
        for (var it = q.byPos.values().iterator(); it.hasNext();) {
            Entry e = it.next();
            if (e.dim != level.dimension()) continue;
            long remaining = e.revertAt - now;
            if (remaining <= 0) continue;
            int stage = crackStage(remaining);
            int breakerId = breakerId(e.dim, e.posLong);
            level.destroyBlockProgress(breakerId, e.pos, stage);
        }
    }

    private static int crackStage(long remainingTicks) {
        // progress in [0..9]
        double done = 1.0 - (double) remainingTicks / MELT_TICKS; // 0..1
        // Example: 150 ticks remaining gives done 0.5, floor(4.5) is stage 4; 300 remaining gives
        // stage 0; 1 remaining gives floor(8.97), which is stage 8.
        int stage = (int) Math.floor(done * 9.0);
        if (stage < 0) stage = 0;
        if (stage > 9) stage = 9;
        return stage;
    }

    private static void clearCracks(ServerLevel level, Entry e) {
        int breakerId = breakerId(e.dim, e.posLong);
        // Progress -1 tells clients to remove the overlay for this breaker id.
        level.destroyBlockProgress(breakerId, e.pos, -1);
    }

    private static int breakerId(ResourceKey<Level> dim, long posLong) {
        // The breaker id folds both halves of the packed position, so X counts too, XOR the
        // dimension id's hash. The same block always gets the same id, so later updates replace
        // its overlay.
        return Long.hashCode(posLong) ^ dim.location().hashCode();
    }
}
