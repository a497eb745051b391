/*
 * Defines an empty client-to-server payload that asks the server to cycle the cooling mode stored
 * on the sender's worn boots. The client calls sendToggleToServer. The registered handler then
 * runs handleToggle on the server thread, which reads the feet slot and advances the mode, with
 * ServerRules deciding whether the permanent mode may be chosen. It writes the new mode back to
 * the stack, shows it in the action bar and syncs the inventory menu.
 */
package com.example.coolingboots.net;

import com.example.coolingboots.CoolingMode;
import com.example.coolingboots.ServerRules;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class Networking {
    private Networking() {}

    public static final CustomPacketPayload.Type<ToggleModePayload> TOGGLE_MODE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("coolingboots", "toggle_mode")
    );

    public record ToggleModePayload() implements CustomPacketPayload {
        /**
         * A unit codec writes no bytes, and decoding always yields this one shared instance.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ToggleModePayload> CODEC = StreamCodec.unit(new ToggleModePayload());

        @Override
        public Type<? extends CustomPacketPayload> type() { return TOGGLE_MODE; }
    }

    @EventBusSubscriber(modid = "coolingboots", bus = EventBusSubscriber.Bus.MOD)
    public static final class Registration {
        @SubscribeEvent
        public static void registerPayloadHandlers(RegisterPayloadHandlersEvent event) {
            // The string passed to the registrar is the network protocol version for these
            // payloads.
            var registrar = event.registrar("1");
            // Client -> Server
            registrar.playToServer(
                    TOGGLE_MODE,
                    ToggleModePayload.CODEC,
                    (payload, context) -> context.enqueueWork(() -> {
                        var player = context.player();
                        if (player instanceof ServerPlayer sp) {
                            handleToggle(sp);
                        }
                    })
            );
        }
    }

    public static void sendToggleToServer() {
        PacketDistributor.sendToServer(new ToggleModePayload());
    }

    private static void handleToggle(ServerPlayer player) {
        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
        if (boots.isEmpty()) return;
        boolean permanentAllowed = ServerRules.isPermanentAllowed(player.serverLevel());
        CoolingMode current = CoolingMode.get(boots);
        CoolingMode next = current.next(permanentAllowed);
        CoolingMode.set(boots, next);
        // Passing true sends the text to the action bar rather than to chat.
        player.displayClientMessage(Component.literal("Cooling Boots mode: " + next.displayName()), true);
        // This pushes the changed boots stack to the client so its tooltip shows the new mode.
        player.inventoryMenu.broadcastChanges();
    }
}
