/*
 * Each test presses the mode key on the client and checks the boots worn by a fresh TestHost
 * player. It covers the cycle from the default Melt to Permanent, then Off, then Melt again. It
 * also covers the action-bar line and inventory broadcast for each change, the gamerule that drops
 * Permanent from the cycle, the tooltip with the bound key, the fallback for bad stored modes and
 * the packaged worn texture. JUnit builds a new instance per test, so the field initialisers give
 * every test its own server, player and boots.
 */
package com.example.coolingboots;

import static org.junit.jupiter.api.Assertions.*;

import com.example.coolingboots.client.ClientKeybinds;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import org.junit.jupiter.api.Test;

class ModeToggleTest {
    private final ServerPlayer player = TestHost.wearer();
    private final ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);

    /**
     * KeyMapping.click only counts the click on mappings bound to V; posting the client tick event
     * is what gives a listener the chance to consume it.
     */
    private static void pressV() {
        KeyMapping.click(InputConstants.KEY_V);
        Minecraft.getInstance().tick();
    }

    @Test
    void pressingVOnTheClientCyclesTheWornBootsOnTheServer() {
        pressV();
        assertEquals(CoolingMode.PERMANENT, CoolingMode.get(boots));
        // One press yields exactly one action-bar line and one inventory broadcast for the wearer.
        assertEquals(List.of("Cooling Boots mode: Permanent"), player.actionBar);
        assertEquals(1, player.inventoryMenu.broadcasts);
        pressV();
        assertEquals(CoolingMode.OFF, CoolingMode.get(boots));
        pressV();
        assertEquals(CoolingMode.MELT, CoolingMode.get(boots));
    }

    @Test
    void withTheGameruleFalseTheCycleSkipsPermanent() {
        // Starting from Melt, a cycle that leaves out Permanent reaches Off in a single press.
        player.serverLevel().getGameRules().getRule(ServerRules.PERMANENT_ALLOWED).set(false, null);
        pressV();
        assertEquals(CoolingMode.OFF, CoolingMode.get(boots));
    }

    @Test
    void anEmptyFeetSlotChangesNothingAndShowsNothing() {
        // With nothing on the feet, the press must neither message the player nor broadcast the
        // inventory.
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        pressV();
        assertEquals(List.of(), player.actionBar);
        assertEquals(0, player.inventoryMenu.broadcasts);
    }

    private List<String> tooltip() {
        List<Component> lines = new ArrayList<>();
        // The lines come from the item's own appendHoverText and are compared as plain strings via
        // getString.
        boots.getItem().appendHoverText(boots, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void theTooltipReadsTheLangFileWithTheBoundKeyAndTheMode() {
        CoolingMode.set(boots, CoolingMode.PERMANENT);
        assertEquals(List.of("Fire Resistance while worn", "Turns water to Blue Ice and lava to obsidian underfoot",
                "Press V to switch effects", "Mode: Permanent"), tooltip());
        // TOGGLE_MODE is a static mapping shared by every test, so the rebinding is undone in
        // finally even when the assertion fails. Otherwise later V presses would reach no mapping.
        // 'G' serves as a key code because the host prints a letter code as its character.
        try {
            ClientKeybinds.TOGGLE_MODE.setKey('G');
            assertEquals("Press G to switch effects", tooltip().get(2));
        } finally {
            ClientKeybinds.TOGGLE_MODE.setKey(InputConstants.KEY_V);
        }
    }

    @Test
    void aMissingOrOutOfRangeStoredModeReadsAsMelt() {
        assertEquals(CoolingMode.MELT, CoolingMode.get(boots));
        // Fresh boots carry no stored value, and -1 and 3 lie outside the three modes; each case
        // must read as Melt.
        for (int stored : new int[] {-1, 3}) {
            CompoundTag tag = new CompoundTag();
            tag.putInt("CoolingBootsMode", stored);
            // Writing the int tag straight into the custom-data component stores a value that
            // CoolingMode.set is not given here.
            boots.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            assertEquals(CoolingMode.MELT, CoolingMode.get(boots), "stored " + stored);
        }
    }

    @Test
    void theWornTextureShipsWithTheMod() {
        // The returned location must resolve to /assets/<namespace>/<path> on the test classpath.
        ResourceLocation texture = boots.getItem().getArmorTexture(boots, player, EquipmentSlot.FEET, null, false);
        assertNotNull(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()), texture.toString());
    }
}
