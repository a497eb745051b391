/*
 * Tests MeltManager's timed undo of blocks the player converted: blue ice made under the player
 * returns to water 300 ticks later. On the way, crack overlays rise and one bubble sound plays.
 * The tests also cover requeueing, replacement, neighbouring blocks, and PERMANENT mode with and
 * without the PERMANENT_ALLOWED game rule. freezeAndStepOff makes the ice at game time 1 and moves
 * the player away, then the tests count ticks from there and check the stub level's blocks, cracks
 * map and recorded sounds.
 */
package com.example.coolingboots.melt;

import static org.junit.jupiter.api.Assertions.*;

import com.example.coolingboots.CoolingMode;
import com.example.coolingboots.ServerRules;
import com.example.coolingboots.TestHost;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class MeltManagerTest {
    private final ServerPlayer player = TestHost.wearer();
    private final ServerLevel level = player.serverLevel();
    /**
     * The block under the player, which freezeAndStepOff turns into blue ice.
     */
    private final BlockPos under = new BlockPos(0, 63, 0);

    private Block under() { return level.getBlockState(under).getBlock(); }

    /** Freezes the water under the player at game time 1 (so it is due at 301), then steps off it. */
    private void freezeAndStepOff() {
        level.setBlockAndUpdate(under, Blocks.WATER.defaultBlockState());
        TestHost.tick(player, 1);
        assertEquals(Blocks.BLUE_ICE, under());
        // Moving to x 20.5 puts the player over (20, 63, 0), which stays empty unless a test fills
        // it, so later ticks convert nothing.
        player.setPos(20.5, 64, 0.5);
    }

    /**
     * Counts every sound whose name begins with coolingboots:bubble, at any position.
     */
    private long bubbles() { return level.sounds.stream().filter(s -> s.startsWith("coolingboots:bubble")).count(); }

    @Test
    void meltModeTurnsTheIceBackAfter300TicksWithCracksAndOneBubble() {
        freezeAndStepOff();
        assertEquals(0, level.cracks.get(under));
        // With the freeze at game time 1, the checks fall at 68, 152, 280, 281, 300 and 301: stage
        // 2, stage 4, no bubble yet, one bubble 20 ticks before the melt, still ice, then water.
        TestHost.tick(player, 67);
        assertEquals(2, level.cracks.get(under));
        TestHost.tick(player, 84);
        assertEquals(4, level.cracks.get(under));
        TestHost.tick(player, 128);
        assertEquals(0, bubbles());
        TestHost.tick(player, 1);
        assertEquals(1, bubbles());
        TestHost.tick(player, 19);
        assertEquals(Blocks.BLUE_ICE, under());
        TestHost.tick(player, 1);

        assertEquals(Blocks.WATER, under());
        // The overlay must be gone once the block is water, and the bubble count must stay at one.
        assertNull(level.cracks.get(under));
        assertEquals(1, bubbles());
    }

    @Test
    void blocksInARowAlongXKeepCracksOfTheirOwn() {
        BlockPos east = new BlockPos(1, 63, 0);
        level.setBlockAndUpdate(east, Blocks.WATER.defaultBlockState());
        // Yaw 270 faces east, so the tick also freezes the east block as the block ahead.
        player.setYRot(270);
        freezeAndStepOff();

        assertEquals(Blocks.BLUE_ICE, level.getBlockState(east).getBlock());
        // The stub removes a breaker's previous overlay when that breaker draws a new one, so both
        // entries at 0 require separate breaker ids.
        assertEquals(0, level.cracks.get(under));
        assertEquals(0, level.cracks.get(east));
    }

    @Test
    void queuingTheSameBlockAgainRestartsItsTimer() {
        freezeAndStepOff();
        TestHost.tick(player, 99);
        // Requeued at game time 100, so the block is due at 400: still ice at 399, water at 400.
        MeltManager.queue(level, under, Blocks.BLUE_ICE.defaultBlockState(), Blocks.WATER.defaultBlockState());
        TestHost.tick(player, 299);
        assertEquals(Blocks.BLUE_ICE, under());
        TestHost.tick(player, 1);
        assertEquals(Blocks.WATER, under());
    }

    @Test
    void aBlockReplacedBeforeItsTimeIsLeftAndItsCracksCleared() {
        freezeAndStepOff();
        level.setBlockAndUpdate(under, Blocks.STONE.defaultBlockState());
        // At 301 the timer comes due; stone must stay and the cracks must be cleared.
        TestHost.tick(player, 300);

        assertEquals(Blocks.STONE, under());
        assertNull(level.cracks.get(under));
    }

    @Test
    void permanentModeKeepsTheIceAndActsAsMeltWhileTheGameruleIsFalse() {
        CoolingMode.set(player.getItemBySlot(EquipmentSlot.FEET), CoolingMode.PERMANENT);
        freezeAndStepOff();
        TestHost.tick(player, 400);
        // 400 ticks pass the 300-tick melt time with no change and no overlay.
        assertEquals(Blocks.BLUE_ICE, under());
        assertNull(level.cracks.get(under));

        // With the rule false, ice made from now on must melt as in melt mode.
        level.getGameRules().getRule(ServerRules.PERMANENT_ALLOWED).set(false, level.getServer());
        BlockPos other = new BlockPos(20, 63, 0);
        level.setBlockAndUpdate(other, Blocks.WATER.defaultBlockState());
        TestHost.tick(player, 1);
        assertEquals(Blocks.BLUE_ICE, level.getBlockState(other).getBlock());
        player.setPos(40.5, 64, 0.5);
        // Moved away so nothing refreezes (20, 63, 0); after 300 ticks it must be water.
        TestHost.tick(player, 300);

        assertEquals(Blocks.WATER, level.getBlockState(other).getBlock());
        // The rule changes only the behaviour; the item itself keeps PERMANENT.
        assertEquals(CoolingMode.PERMANENT, CoolingMode.get(player.getItemBySlot(EquipmentSlot.FEET)));
    }
}
