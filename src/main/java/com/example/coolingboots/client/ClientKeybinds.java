/*
 * Defines a client-only key binding, V by default, for switching the boots' mode. It is created
 * and registered during the mod-bus key mapping event. A nested game-bus listener then drains its
 * queued presses each client tick and sends one toggle to the server per press.
 */
package com.example.coolingboots.client;

import com.example.coolingboots.net.Networking;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

@EventBusSubscriber(modid = "coolingboots", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientKeybinds {
    private ClientKeybinds() {}

    // Default: V
    public static KeyMapping TOGGLE_MODE;

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        TOGGLE_MODE = new KeyMapping(
                "key.coolingboots.toggle_mode",
                InputConstants.KEY_V,
                "key.categories.coolingboots"
        );
        event.register(TOGGLE_MODE);
    }

    public static String getToggleKeyDisplay() {
        // Before key registration the field is still null, so the default key's label is returned
        // instead.
        if (TOGGLE_MODE == null) return "V";
        return TOGGLE_MODE.getTranslatedKeyMessage().getString();
    }

    /**
     * Client ticks fire on the game bus, so this listener needs a subscriber of its own. Each press
     * of the key sends one toggle to the server.
     */
    @EventBusSubscriber(modid = "coolingboots", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
    public static final class Ticks {
        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            // Looping drains every press queued within one tick; the null check covers ticks that
            // run before registration.
            while (TOGGLE_MODE != null && TOGGLE_MODE.consumeClick()) {
                Networking.sendToggleToServer();
            }
        }
    }
}
