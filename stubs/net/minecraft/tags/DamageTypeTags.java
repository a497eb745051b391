// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public final class DamageTypeTags {
    /**
     * Fixed four types; Minecraft's tag has more.
     */
    public static final TagKey<DamageType> IS_FIRE = new TagKey<>(ResourceLocation.withDefaultNamespace("is_fire"),
            Set.of(DamageTypes.IN_FIRE, DamageTypes.ON_FIRE, DamageTypes.LAVA, DamageTypes.HOT_FLOOR));
}
