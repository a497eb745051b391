/*
 * Declares the deferred item register for the coolingboots namespace with one entry, the cooling
 * boots, built as a single-stack, fire-resistant, rare CoolingBootsItem. register must be given
 * the mod event bus so the entry is created during registry setup.
 */
package com.example.coolingboots.registry;

import com.example.coolingboots.item.CoolingBootsItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    private ModItems() {}

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "coolingboots");

    public static final DeferredHolder<Item, Item> COOLING_BOOTS = ITEMS.register(
            "cooling_boots",
            () -> new CoolingBootsItem(new Item.Properties()
                    .stacksTo(1)
                    .fireResistant()
                    .rarity(Rarity.RARE))
    );

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
