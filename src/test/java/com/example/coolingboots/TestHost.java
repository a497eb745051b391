/*
 * wearer builds the server-side player each test starts from and also installs it as the client's
 * player. Key presses and server ticks therefore act on the same object. tick advances that
 * player's own server one step at a time.
 */
package com.example.coolingboots;

import com.example.coolingboots.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLLoader;

/** Loads the mod once through the stand-in loader; each test gets a server of its own. */
public final class TestHost {
    /**
     * Gives each server's dimension id a distinct suffix (level0, level1, ...); being static, it
     * keeps counting across test classes run in one JVM.
     */
    private static int servers;

    /** The client's player, in fresh boots at (0.5, 64, 0.5). */
    public static ServerPlayer wearer() {
        FMLLoader.load(Dist.CLIENT);
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("test", "level" + servers++);
        ServerPlayer player = new ServerPlayer(new MinecraftServer(ResourceKey.create(Registries.DIMENSION, id)).overworld());
        player.setPos(0.5, 64, 0.5);
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.COOLING_BOOTS.get()));
        Minecraft.getInstance().player = player;
        return player;
    }

    public static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) player.serverLevel().getServer().tickServer();
    }
}
