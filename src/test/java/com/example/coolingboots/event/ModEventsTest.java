/*
 * Tests what a player from TestHost.wearer() causes in the stub ServerLevel as game ticks pass. It
 * covers water under and ahead freezing to blue ice, lava under turning to obsidian, and the fluid
 * layers a fall sweeps. It also covers the OFF mode, hidden fire resistance, walk speed, jump
 * height and which damage is refused. Each test builds blocks with put, advances the game with
 * TestHost.tick, then reads back blocks with at. It also reads the sounds and particles the level
 * recorded and the packets the connection recorded.
 */
package com.example.coolingboots.event;

import static org.junit.jupiter.api.Assertions.*;

import com.example.coolingboots.CoolingMode;
import com.example.coolingboots.ModGameplayEvents;
import com.example.coolingboots.TestHost;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;

class ModEventsTest {
    /**
     * JUnit builds a new instance for each test by default, so wearer() is called afresh for every
     * test and the level is read through that player's serverLevel().
     */
    private final ServerPlayer player = TestHost.wearer();
    private final ServerLevel level = player.serverLevel();

    /**
     * Sets only default states, so tests that need a particular state, such as a waterlogged slab
     * or flowing water, call setBlockAndUpdate themselves.
     */
    private void put(int x, int y, int z, Block block) { level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState()); }

    /**
     * Returns the block only, so assertions compare blocks and ignore any other state the
     * conversion leaves.
     */
    private Block at(int x, int y, int z) { return level.getBlockState(new BlockPos(x, y, z)).getBlock(); }

    @Test
    void waterUnderAndAheadTurnsToBlueIceWithTheCrackSound() {
        put(0, 63, 0, Blocks.WATER);
        put(0, 63, 1, Blocks.WATER);
        // A single tick must convert both the block under at y 63 and the block ahead at z 1.
        TestHost.tick(player, 1);

        assertEquals(Blocks.BLUE_ICE, at(0, 63, 0));
        assertEquals(Blocks.BLUE_ICE, at(0, 63, 1));
        // Uses contains rather than an exact list, so other sounds in that tick are allowed; only
        // the crack at the block under is required.
        assertTrue(level.sounds.contains("coolingboots:icecrack at 0, 63, 0"));
    }

    @Test
    void flowingWaterFreezesButAWaterloggedBlockIsLeftAlone() {
        BlockState waterlogged = new BlockState(Blocks.OAK_SLAB, Fluids.WATER.defaultFluidState());
        level.setBlockAndUpdate(new BlockPos(0, 63, 0), waterlogged);
        // Flowing water still counts as water here because the stub Fluid built from WATER reports
        // isSame with it.
        level.setBlockAndUpdate(new BlockPos(0, 63, 1), new BlockState(Blocks.WATER, Fluids.FLOWING_WATER.defaultFluidState()));
        TestHost.tick(player, 1);

        // assertSame requires the very same state object, so the slab must keep its waterlogging
        // as well as its block.
        assertSame(waterlogged, level.getBlockState(new BlockPos(0, 63, 0)));
        assertEquals(Blocks.BLUE_ICE, at(0, 63, 1));
    }

    @Test
    void lavaUnderTurnsToObsidianWithCloudsAndHissButLavaAheadStays() {
        put(0, 63, 0, Blocks.LAVA);
        put(0, 63, 1, Blocks.LAVA);
        TestHost.tick(player, 1);

        assertEquals(Blocks.OBSIDIAN, at(0, 63, 0));
        assertEquals(Blocks.LAVA, at(0, 63, 1));
        // Exact lists: one call for eight clouds at the top centre of the block under and a single
        // hiss, so the lava ahead triggers neither.
        assertEquals(List.of("8 minecraft:cloud at 0.5, 64.0, 0.5"), level.particles);
        assertEquals(List.of("minecraft:block.lava.extinguish at 0, 63, 0"), level.sounds);
    }

    @Test
    void theBlockAheadFollowsTheYawInEightDirections() {
        // South, south-west, west, ... by 45 degrees; -100 normalises to east and 350 rounds to south.
        int[][] ahead = {{0, 1}, {-1, 1}, {-1, 0}, {-1, -1}, {0, -1}, {1, -1}, {1, 0}, {1, 1}, {1, 0}, {0, 1}};
        float[] yaws = {0, 45, 90, 135, 180, 225, 270, 315, -100, 350};
        for (int i = 0; i < yaws.length; i++) {
            // Every tested position is refilled with water each round because the previous yaw
            // left one of them as ice; the duplicate entries are simply filled twice.
            for (int[] d : ahead) put(d[0], 63, d[1], Blocks.WATER);
            player.setYRot(yaws[i]);
            TestHost.tick(player, 1);
            for (int[] d : ahead) {
                // Exactly one position may freeze; the duplicate entries share coordinates with an
                // expected one, so they are checked as ice too.
                boolean wanted = d[0] == ahead[i][0] && d[1] == ahead[i][1];
                assertEquals(wanted ? Blocks.BLUE_ICE : Blocks.WATER, at(d[0], 63, d[1]), "yaw " + yaws[i]);
            }
        }
    }

    /**
     * Lands 6.2 blocks below the first tick's height, with fallDistance forced to 6 just before
     * the landing tick.
     */
    private void fallFrom70_4To64_2() {
        player.setPos(0.5, 70.4, 0.5);
        TestHost.tick(player, 1);
        player.fallDistance = 6;
        player.setPos(0.5, 64.2, 0.5);
        TestHost.tick(player, 1);
    }

    @Test
    void aFallConvertsTheFirstFluidLayerUnderAndTheFirstWaterAhead() {
        // Under the player, water sits at 68 and 66; ahead, lava at 67 sits above water at 65, so
        // "first layer" and "first water" can be told apart.
        put(0, 68, 0, Blocks.WATER);
        put(0, 66, 0, Blocks.WATER);
        put(0, 67, 1, Blocks.LAVA);
        put(0, 65, 1, Blocks.WATER);
        fallFrom70_4To64_2();

        assertEquals(Blocks.BLUE_ICE, at(0, 68, 0));
        assertEquals(Blocks.WATER, at(0, 66, 0));
        assertEquals(Blocks.LAVA, at(0, 67, 1));
        assertEquals(Blocks.BLUE_ICE, at(0, 65, 1));
        // The landing tick must also reset fallDistance to zero.
        assertEquals(0, player.fallDistance);
    }

    @Test
    void aFallSweepsNoDeeperThanY65() {
        // y 64 lies below the sweep's floor of 65, even though the landing height is 64.2.
        put(0, 64, 0, Blocks.LAVA);
        put(0, 64, 1, Blocks.WATER);
        fallFrom70_4To64_2();

        assertEquals(Blocks.LAVA, at(0, 64, 0));
        assertEquals(Blocks.WATER, at(0, 64, 1));
    }

    @Test
    void offModeConvertsNothingButKeepsTheWornBonuses() {
        CoolingMode.set(player.getItemBySlot(EquipmentSlot.FEET), CoolingMode.OFF);
        put(0, 63, 0, Blocks.LAVA);
        put(0, 63, 1, Blocks.WATER);
        // The older ModGameplayEvents, were it registered, must leave the lava too.
        ModGameplayEvents older = new ModGameplayEvents();
        NeoForge.EVENT_BUS.register(older);
        try {
            TestHost.tick(player, 1);
        } finally {
            // Unregistered in finally because EVENT_BUS is static: a failing tick would otherwise
            // leave the handler registered for later tests.
            NeoForge.EVENT_BUS.unregister(older);
        }

        assertEquals(Blocks.LAVA, at(0, 63, 0));
        assertEquals(Blocks.WATER, at(0, 63, 1));
        // OFF only stops conversion; fire resistance and the 0.133 walk speed are still expected.
        assertNotNull(player.getEffect(MobEffects.FIRE_RESISTANCE));
        assertEquals(0.133f, player.getAbilities().getWalkingSpeed());
    }

    @Test
    void wearingGivesHiddenFireResistancePutsOutFireAndZeroesTheFall() {
        // The 15 ticks come first, so the duration check at 10 happens after 16 ticks of wearing.
        TestHost.tick(player, 15);
        player.setRemainingFireTicks(100);
        player.fallDistance = 10;
        TestHost.tick(player, 1);

        MobEffectInstance effect = player.getEffect(MobEffects.FIRE_RESISTANCE);
        assertEquals(10, effect.getDuration());
        // Both flags must be false: no effect particles and no HUD icon.
        assertFalse(effect.isVisible() || effect.showIcon());
        assertFalse(player.isOnFire());
        assertEquals(0, player.fallDistance);
    }

    @Test
    void walkSpeedRisesWhileWornAndFallsBackWhenTakenOff() {
        TestHost.tick(player, 2);
        assertEquals(0.133f, player.getAbilities().getWalkingSpeed());
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        TestHost.tick(player, 2);

        assertEquals(0.1f, player.getAbilities().getWalkingSpeed());
        // Four ticks give only two packets, so the speed is expected to be sent when it changes,
        // not on every tick.
        assertEquals(List.of("abilities, walk speed 0.133", "abilities, walk speed 0.1"), player.connection.sent);
    }

    @Test
    void aJumpGoesAThirdHigherAndTheMotionIsSentToTheWearer() {
        player.jumpFromGround();

        // The motion packet must be the first thing sent on the connection.
        var packet = (ClientboundSetEntityMotionPacket) player.connection.sent.get(0);
        // 0.42 is Minecraft's base jump velocity, so the expected y motion is 0.5586, within 1e-9.
        assertEquals(0.42 * 1.33, packet.motion().y, 1e-9);
    }

    @Test
    void fireLavaAndHotFloorPassTheWearerByButAFallHurts() {
        for (var type : List.of(DamageTypes.IN_FIRE, DamageTypes.ON_FIRE, DamageTypes.LAVA, DamageTypes.HOT_FLOOR)) {
            // hurt returns false when the damage is refused; the type name labels any failure.
            assertFalse(player.hurt(new DamageSource(type), 4), type.toString());
        }
        // Fall damage must still land, even though ticking zeroes fallDistance.
        assertTrue(player.hurt(new DamageSource(DamageTypes.FALL), 4));
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        // With the feet slot emptied, lava hurts again, so the immunity depends on what is worn.
        assertTrue(player.hurt(new DamageSource(DamageTypes.LAVA), 4));
    }
}
