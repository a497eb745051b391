/*
 * On each server player tick, lava directly under a player wearing the cooling boots becomes
 * obsidian, with cloud particles and an extinguish sound, unless the boots' stored mode is OFF. An
 * invulnerability check makes the same players immune to fire-tagged, lava and hot-floor damage in
 * any mode. Both handlers share isWearingCoolingBoots, which compares only the feet item type.
 */
package com.example.coolingboots;

import com.example.coolingboots.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityInvulnerabilityCheckEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ModGameplayEvents {

    // Lava -> obsidian only when wearing boots
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        Level level = player.level();

        // Returning on the client means the block change and its effects happen once, on the
        // server.
        if (level.isClientSide) return;

        if (!isWearingCoolingBoots(player)) return;
        if (CoolingMode.get(player.getItemBySlot(EquipmentSlot.FEET)) == CoolingMode.OFF) return;

        // Only the single block under the feet position is examined here: there is no fall sweep
        // or forward check, and the obsidian is never queued to revert.
        BlockPos below = player.blockPosition().below();
        BlockState stateBelow = level.getBlockState(below);

        // This identity test matches the source lava fluid; flowing lava has its own fluid type in
        // the library.
        if (stateBelow.getFluidState().getType() == Fluids.LAVA) {
            level.setBlockAndUpdate(below, Blocks.OBSIDIAN.defaultBlockState());

            if (level instanceof ServerLevel serverLevel) {
                // Ten cloud particles with a 0.2 spread are centered on the top face of the
                // converted block.
                serverLevel.sendParticles(
                        ParticleTypes.CLOUD,
                        below.getX() + 0.5,
                        below.getY() + 1.0,
                        below.getZ() + 0.5,
                        10,
                        0.2, 0.2, 0.2,
                        0.01
                );

                serverLevel.playSound(
                        null,
                        below,
                        SoundEvents.LAVA_EXTINGUISH,
                        SoundSource.BLOCKS,
                        0.6f,
                        1.2f
                );
            }
        }
    }

    // Fire/Lava damage immunity while wearing boots
    @SubscribeEvent
    public void onInvulnerabilityCheck(EntityInvulnerabilityCheckEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isWearingCoolingBoots(player)) return;

        DamageSource source = event.getSource();

        boolean isFire = source.is(DamageTypeTags.IS_FIRE);
        boolean isLava = source.is(DamageTypes.LAVA);
        boolean isHotFloor = source.is(DamageTypes.HOT_FLOOR);

        // Only these three checks lead to invulnerability, so every other damage type is left as
        // the event had it.
        if (isFire || isLava || isHotFloor) {
            event.setInvulnerable(true);
        }
    }

    /**
     * Only the item type is compared. The lava handler reads the stored CoolingMode itself; fire
     * immunity holds in every mode.
     */
    private static boolean isWearingCoolingBoots(Player player) {
        return player.getItemBySlot(EquipmentSlot.FEET)
                .is(ModItems.COOLING_BOOTS.get());
    }
}
