/*
 * One test checks that loading the mod through TestHost leaves every registration in place. That
 * covers the boots item, both sound events, the Permanent gamerule starting true, the server-bound
 * toggle_mode payload and the key mapping with its lang key.
 */
package com.example.coolingboots;

import static org.junit.jupiter.api.Assertions.*;

import com.example.coolingboots.client.ClientKeybinds;
import com.example.coolingboots.item.CoolingBootsItem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class StartTest {
    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("coolingboots", path); }

    @Test
    void theLoaderStartsTheModAndEverythingItRegistersIsThere() {
        ServerPlayer player = TestHost.wearer();

        assertInstanceOf(CoolingBootsItem.class, BuiltInRegistries.ITEM.get(id("cooling_boots")));
        assertNotNull(BuiltInRegistries.SOUND_EVENT.get(id("bubble")));
        assertNotNull(BuiltInRegistries.SOUND_EVENT.get(id("icecrack")));
        assertTrue(player.serverLevel().getGameRules().getRule(ServerRules.PERMANENT_ALLOWED).get());
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(id("toggle_mode")));
        // Exactly this one mapping must be present, although TestHost.wearer calls FMLLoader.load
        // every time it runs.
        assertEquals(List.of(ClientKeybinds.TOGGLE_MODE), Minecraft.getInstance().keyMappings);
        assertEquals("key.coolingboots.toggle_mode", ClientKeybinds.TOGGLE_MODE.getName());
    }
}
