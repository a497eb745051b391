// Stand-in for NeoForge's PacketDistributor: hands a payload to its handler on the integrated server (one thread here).
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        ServerPlayer player = Minecraft.getInstance().player;
        PayloadRegistrar.TO_SERVER.get(payload.type().id()).handle(payload, new IPayloadContext() {
            public Player player() { return player; }

            // Runs the task at once on the caller's thread; NeoForge queues it for the main
            // thread.
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
