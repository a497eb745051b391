/*
 * Stores a per-item cooling mode as an integer ordinal under one key in the stack's custom data.
 * Reads fall back to MELT when the stack, the data, the key or an in-range number is missing. next
 * cycles the modes for a toggle, and displayName gives the label.
 */
package com.example.coolingboots;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public enum CoolingMode {
    OFF,
    MELT,
    PERMANENT;

    private static final String TAG_MODE = "CoolingBootsMode";

    public static CoolingMode get(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return MELT;

        CustomData cd = stack.get(DataComponents.CUSTOM_DATA);
        if (cd == null) return MELT;

        CompoundTag tag = cd.copyTag();
        if (!tag.contains(TAG_MODE)) return MELT;

        int v = tag.getInt(TAG_MODE);
        // Saved stacks hold the ordinal, so reordering the constants changes what they read back
        // as; a stored 5, for example, is out of range and yields MELT.
        if (v < 0 || v >= values().length) return MELT;
        return values()[v];
    }

    public static void set(ItemStack stack, CoolingMode mode) {
        if (stack == null || stack.isEmpty()) return;

        CustomData current = stack.get(DataComponents.CUSTOM_DATA);
        // Starting from a copy of the existing data keeps the stack's other custom keys when the
        // mode is written back.
        CompoundTag tag = (current == null) ? new CompoundTag() : current.copyTag();

        tag.putInt(TAG_MODE, mode.ordinal());

        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    public CoolingMode next(boolean permanentAllowed) {
        return switch (this) {
            case OFF -> MELT;
            case MELT -> permanentAllowed ? PERMANENT : OFF;
            case PERMANENT -> OFF;
        };
    }

    public String displayName() {
        return switch (this) {
            case OFF -> "Disabled";
            case MELT -> "Melt";
            case PERMANENT -> "Permanent";
        };
    }
}
