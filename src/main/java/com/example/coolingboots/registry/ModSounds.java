/*
 * Registers two sound events, bubble and icecrack, under the coolingboots namespace, each with an
 * id equal to its registry name. register attaches the deferred register to the mod event bus.
 * Holders such as BUBBLE, which MeltManager plays, can be resolved with get only after
 * registration has run.
 */
package com.example.coolingboots.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
    private ModSounds() {}

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, "coolingboots");

    /**
     * A variable-range event has no fixed hearing distance; its audible range scales with the
     * volume it is played at.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> BUBBLE = SOUND_EVENTS.register(
            "bubble",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("coolingboots", "bubble"))
    );

    public static final DeferredHolder<SoundEvent, SoundEvent> ICECRACK = SOUND_EVENTS.register(
            "icecrack",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("coolingboots", "icecrack"))
    );

    public static void register(IEventBus bus) {
        SOUND_EVENTS.register(bus);
    }
}
