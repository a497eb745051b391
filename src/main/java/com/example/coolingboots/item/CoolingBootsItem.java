/*
 * Defines netherite-material boots whose tooltip adds two fixed effect lines, the key that toggles
 * the mode and the stack's current cooling mode, and whose worn model always uses one fixed
 * texture. The key label is looked up reflectively only on the physical client; everywhere else it
 * stays "V".
 */
package com.example.coolingboots.item;

import com.example.coolingboots.CoolingMode;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLLoader;

public class CoolingBootsItem extends ArmorItem {

    public CoolingBootsItem(Properties properties) {
        super(ArmorMaterials.NETHERITE, Type.BOOTS, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        tooltip.add(Component.translatable("tooltip.coolingboots.fire_resistance"));
        tooltip.add(Component.translatable("tooltip.coolingboots.obsidian_way"));

        // Display the toggle key bound to our custom mapping (client translation), avoiding server classload requirements
        String key = "V";
        // Reflection keeps the client keybind class from being loaded on a dedicated server; any
        // failure in the lookup, the invocation or the String cast is swallowed and leaves the
        // default "V".
        if (FMLLoader.getDist() == Dist.CLIENT) {
            try {
                Class<?> cls = Class.forName("com.example.coolingboots.client.ClientKeybinds");
                key = (String) cls.getMethod("getToggleKeyDisplay").invoke(null);
            } catch (Throwable ignored) {
            }
        }
        tooltip.add(Component.translatable("tooltip.coolingboots.switch_effects", key));

        // The mode line reflects whatever mode is stored on this particular stack, so two stacks
        // can show different modes.
        CoolingMode mode = CoolingMode.get(stack);
        tooltip.add(Component.translatable("tooltip.coolingboots.mode", mode.displayName()));
    }

    @Override
    public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
        // The stack, entity, slot, layer and innerModel arguments are all ignored, so every render
        // layer gets the same layer_1 texture.
        return ResourceLocation.fromNamespaceAndPath("coolingboots", "textures/models/armor/cooling_boots_layer_1.png");
    }
}
