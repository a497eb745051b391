/*
 * Runs the main boots behaviour each server tick for wearers: fire resistance, zero fall distance,
 * a faster walk speed, and turning fluid under and ahead of the player into blue ice (water) or
 * obsidian (lava). A per-player last-Y map picks between two paths: sweeping the column fallen
 * through this tick, or checking the block below plus one ahead in the facing direction.
 * trySolidify applies the stored CoolingMode, downgrading PERMANENT to MELT when the game rule
 * forbids it; MELT conversions are queued with MeltManager to revert. Jumps are boosted and fire,
 * lava and hot-floor damage is cancelled, while walk speed goes through reflection.
 */
package com.example.coolingboots.event;

import com.example.coolingboots.CoolingMode;
import com.example.coolingboots.ServerRules;
import com.example.coolingboots.melt.MeltManager;
import com.example.coolingboots.registry.ModItems;
import com.example.coolingboots.registry.ModSounds;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityInvulnerabilityCheckEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "coolingboots", bus = EventBusSubscriber.Bus.GAME)
public final class ModEvents {
    private ModEvents() {}

    // Track previous Y to detect downward movement
    private static final Map<UUID, Double> PREV_Y = new ConcurrentHashMap<>();

    // Vanilla default is 0.1
    private static final float DEFAULT_WALK_SPEED = 0.1f;
    /**
     * This is 1.33 times the default, the same factor applied to jump velocity.
     */
    private static final float BOOTS_WALK_SPEED = 0.133f;

    private static boolean isWearingCoolingBoots(Player player) {
        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
        return !boots.isEmpty() && boots.is(ModItems.COOLING_BOOTS.get());
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        Level level = player.level();

        if (level.isClientSide) return;

        // If not wearing boots, reset bonus movement (server authoritative)
        if (!isWearingCoolingBoots(player)) {
            // This runs on every tick without boots, but the reset returns early once the speed
            // already reads the default, so abilities are synced only on a change.
            resetMovementBonus(player);
            PREV_Y.remove(player.getUUID());
            return;
        }

        if (!(level instanceof ServerLevel serverLevel)) return;

        applyProtectiveEffects(player);
        applyMovementBonus(player);

        // Water -> Blue Ice
        boolean convertedThisTick = false;

        // Detect whether player dropped into fluid this tick (safer than only checking under-feet)
        double prevY = PREV_Y.getOrDefault(player.getUUID(), player.getY());
        double curY = player.getY();
        PREV_Y.put(player.getUUID(), curY);

        // Any downward change takes the sweep path, even within one block: from prevY 64.9 to curY
        // 64.2, fromY and toY are both 64, a single step.
        if (curY < prevY) {
            int fromY = (int) Math.floor(prevY);
            int toY   = (int) Math.floor(curY);

            // cap how far we scan down to prevent tall-area lag
            final int MAX_DROP_SCAN = 4;
            // The scan covers at most five layers: falling from 80.0 to 70.0 gives fromY 80, toY
            // 70 and minToY 76, so y runs from 80 down to 76.
            int minToY = Math.max(toY, fromY - MAX_DROP_SCAN);

            BlockPos base = player.blockPosition();
            Vec3i forward = forwardOffset8(player.getYRot());

            // 1) Sweep the column & find the FIRST fluid layer below the start.
            // Convert ONLY that first layer (water = Blue Ice, lava = Obsidian).
            convertedThisTick |= sweepFirstFluidLayer(serverLevel, player, base.getX(), base.getZ(), fromY, minToY, false);

            // 2) Sweep the column one block ahead in the look direction (water only).
            int fx = base.getX() + forward.getX();
            int fz = base.getZ() + forward.getZ();
            // The column ahead converts water only; lava ahead is left alone.
            convertedThisTick |= sweepFirstFluidLayer(serverLevel, player, fx, fz, fromY, minToY, true);

        } else {
            // Normal ground behavior: under you + slightly forward
            BlockPos below = player.blockPosition().below();
            Vec3i forward = forwardOffset8(player.getYRot());
            BlockPos belowFront = below.offset(forward);

            convertedThisTick |= trySolidify(serverLevel, player, below, false);
            // Both calls run even when the first one converts, because |= does not short-circuit.
            convertedThisTick |= trySolidify(serverLevel, player, belowFront, true);
        }

        // Anti-fall-damage assist: if we just converted lava/water, reset fall distance.
        if (convertedThisTick) {
            player.fallDistance = 0.0f;
        }
    }

    private static void applyProtectiveEffects(Player player) {
        // The effect lasts ten ticks at amplifier 0 with ambient, particles and icon off;
        // reapplying it every tick keeps it from running out while the boots stay on.
        player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 10, 0, false, false, false));

        player.setRemainingFireTicks(0);

        if (player.isOnFire()) {
            player.clearFire();
        }

        // Fall distance is reset at the end of every tick the boots are worn, independent of any
        // conversion.
        player.fallDistance = 0.0F;
    }

    private static boolean sweepFirstFluidLayer(
            ServerLevel level,
            Player player,
            int x, int z,
            int fromY, int toY,
            boolean waterOnly
    ) {
        // Convert the first fluid-containing block y layer found, then stop
        for (int y = fromY; y >= toY; y--) {
            // Each layer y tests the block at y - 1, the one under a player standing at y. The
            // first successful conversion ends the sweep, so at most one layer changes per column.
            BlockPos below = new BlockPos(x, y - 1, z);
            if (trySolidify(level, player, below, waterOnly)) {
                return true;
            }
        }
        return false;
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.isSpectator()) return;
        if (!isWearingCoolingBoots(player)) return;

        Vec3 motion = player.getDeltaMovement();
        // Only upward motion is scaled: a jump velocity of 0.42 becomes about 0.559.
        if (motion.y <= 0) return;

        player.setDeltaMovement(motion.x, motion.y * 1.33, motion.z);

        if (player instanceof ServerPlayer serverPlayer) {
            // This packet sends the boosted velocity to the player's client.
            serverPlayer.connection.send(new ClientboundSetEntityMotionPacket(serverPlayer));
        }
    }

    @SubscribeEvent
    public static void onInvulnerabilityCheck(EntityInvulnerabilityCheckEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isWearingCoolingBoots(player)) return;

        DamageSource source = event.getSource();
        if (source == null) return;

        boolean isFire = source.is(DamageTypeTags.IS_FIRE);
        boolean isLava = source.is(DamageTypes.LAVA);
        boolean inFire  = source.is(DamageTypes.IN_FIRE);
        boolean onFire  = source.is(DamageTypes.ON_FIRE);
        boolean hotFloor = source.is(DamageTypes.HOT_FLOOR);

        if (isFire || isLava || inFire || onFire || hotFloor) {
            event.setInvulnerable(true);
        }
    }

    private static boolean trySolidify(ServerLevel level, Player player, BlockPos pos, boolean waterOnly) {
        //Read mode from boots and soft-downgrade permanent if not allowed
        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
        CoolingMode mode = CoolingMode.get(boots);

        // OFF returns before any permission check or block read, so nothing changes and no effect
        // plays.
        if (mode == CoolingMode.OFF) return false;

        boolean permanentAllowed = ServerRules.isPermanentAllowed(level);
        // The stack keeps PERMANENT stored; the downgrade applies only to this conversion.
        if (mode == CoolingMode.PERMANENT && !permanentAllowed) {
            mode = CoolingMode.MELT;
        }

        // Area protection / permissions (servers)
        if (player instanceof ServerPlayer sp) {
            // If either permission check fails, the block is left untouched and the method returns
            // false.
            if (!level.mayInteract(sp, pos)) return false;

            // Makes land-protection plugins able to deny conversions
            if (!sp.mayUseItemAt(pos, Direction.UP, sp.getItemBySlot(EquipmentSlot.FEET))) return false;
        }

        BlockState state = level.getBlockState(pos);
        boolean changed = false;

        // Don't touch waterlogged blocks --- only convert ACTUAL water block
        if (state.getFluidState().getType().isSame(Fluids.WATER)) {
            // Waterlogged blocks carry a water fluid state but are another block, so they fail
            // this test and return false here without reaching the lava check.
            if (state.getBlock() == Blocks.WATER) {
                BlockState original = state;
                BlockState placed = Blocks.BLUE_ICE.defaultBlockState();
                level.setBlockAndUpdate(pos, placed);
                changed = true;

                // Ice gets the mod's crack sound but no particles.
                level.playSound(null, pos, ModSounds.ICECRACK.get(), SoundSource.BLOCKS,  0.6f, 1.0f);

                // If MELT, queue the original state to revert to water later
                if (mode == CoolingMode.MELT) {
                    // In PERMANENT mode nothing is queued, so the blue ice stays.
                    MeltManager.queue(level, pos, placed, original);
                }
            }
            return changed;
        }

        // Positions checked ahead of the player end here, so lava there is never converted.
        if (waterOnly) return false;

        // Lava (source block or fluid)
        boolean isLavaBlock = state.is(Blocks.LAVA);
        boolean isLavaFluid = state.getFluidState().is(Fluids.LAVA);

        if (isLavaBlock || isLavaFluid) {
            BlockState original = state;
            BlockState placed = Blocks.OBSIDIAN.defaultBlockState();
            level.setBlockAndUpdate(pos, placed);
            changed = true;

            if (mode == CoolingMode.MELT) {
                MeltManager.queue(level, pos, placed,original);
            }

            level.sendParticles(
                    ParticleTypes.CLOUD,
                    pos.getX() + 0.5,
                    pos.getY() + 1.0,
                    pos.getZ() + 0.5,
                    8,
                    0.25, 0.15, 0.25,
                    0.01
            );

            level.playSound(null, pos, SoundEvents.LAVA_EXTINGUISH, SoundSource.BLOCKS, 0.5f, 1.0f);
        }

        return changed;
    }

    // 8-direction forward offset (45° steps)
    private static Vec3i forwardOffset8(float yawDegrees) {
        // Normalize yaw to [0, 360)
        float yaw = yawDegrees % 360.0F;
        // Java's % keeps the sign of the dividend, so -90 stays -90 and is shifted to 270.
        if (yaw < 0) yaw += 360.0F;

        // Adding 22.5 centers each 45-degree sector on its direction, and & 7 wraps the top sector
        // back to 0: yaw 350 gives floor(372.5 / 45) = 8, masked to 0, south.
        int idx = (int) Math.floor((yaw + 22.5F) / 45.0F) & 7;

        return switch (idx) {
            case 0 -> new Vec3i(0, 0, 1);   // South
            case 1 -> new Vec3i(-1, 0, 1);  // South-West
            case 2 -> new Vec3i(-1, 0, 0);  // West
            case 3 -> new Vec3i(-1, 0, -1); // North-West
            case 4 -> new Vec3i(0, 0, -1);  // North
            case 5 -> new Vec3i(1, 0, -1);  // North-East
            case 6 -> new Vec3i(1, 0, 0);   // East
            case 7 -> new Vec3i(1, 0, 1);   // South-East
            default -> new Vec3i(0, 0, 0);
        };
    }

    private static void applyMovementBonus(Player player) {
        try {
            Object abilities = player.getAbilities();

            Float current = readWalkSpeed(abilities);
            // The write and sync are skipped when the speed already matches within 0.0001, so the
            // client is updated only when the value changes.
            if (current != null && Math.abs(current - BOOTS_WALK_SPEED) <= 0.0001f) {
                return; // already set
            }

            if (!writeWalkSpeed(abilities, BOOTS_WALK_SPEED)) {
                return;
            }

            syncAbilities(player);
        } catch (Throwable ignored) {
            // If the method names differ, we simply won't buff (no crash)
        }
    }

    private static void resetMovementBonus(Player player) {
        try {
            Object abilities = player.getAbilities();

            Float current = readWalkSpeed(abilities);
            // A speed that cannot be read is left as it is.
            if (current == null) return;

            if (Math.abs(current - DEFAULT_WALK_SPEED) <= 0.0001f) return;

            if (!writeWalkSpeed(abilities, DEFAULT_WALK_SPEED)) return;

            syncAbilities(player);
        } catch (Throwable ignored) {}
    }

    private static Float readWalkSpeed(Object abilities) {
        // Each getter name is tried in turn; the first that exists and returns a number wins, and
        // null means none did.
        for (String name : new String[] {"getWalkSpeed", "getWalkingSpeed"}) {
            try {
                var m = abilities.getClass().getMethod(name);
                Object v = m.invoke(abilities);
                if (v instanceof Number n) return n.floatValue();
            } catch (Throwable ignored) {}
        }
        return null;
    }

    private static boolean writeWalkSpeed(Object abilities, float value) {
        for (String name : new String[] {"setWalkSpeed", "setWalkingSpeed"}) {
            try {
                // The lookup needs a public method taking a primitive float; a missing name or a
                // failed call moves on to the next name.
                var m = abilities.getClass().getMethod(name, float.class);
                m.invoke(abilities, value);
                return true;
            } catch (Throwable ignored) {}
        }
        return false;
    }

    private static void syncAbilities(Player player) {
        // The loop stops after the first method name that invokes without error; if none does, no
        // ability update is sent.
        for (String name : new String[] {"onUpdateAbilities", "sendAbilitiesUpdate", "sendPlayerAbilities"}) {
            try {
                var m = player.getClass().getMethod(name);
                m.invoke(player);
                return;
            } catch (Throwable ignored) {}
        }
    }

}
