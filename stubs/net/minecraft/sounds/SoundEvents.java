// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent LAVA_EXTINGUISH =
            SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.lava.extinguish"));
}
