package com.example.coolingboots;

import com.example.coolingboots.registry.ModItems;
import com.example.coolingboots.registry.ModSounds;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * The loader constructs this with the mod event bus and registers the @EventBusSubscriber classes.
 * ModGameplayEvents stays unregistered: ModEvents holds its handlers in full.
 */
@Mod("coolingboots")
public final class CoolingBoots {
    public CoolingBoots(IEventBus modBus) {
        ModItems.register(modBus);
        ModSounds.register(modBus);
        // Loading ServerRules registers its gamerule, so every level made from here on has it.
        ServerRules.PERMANENT_ALLOWED.getId();
    }
}
