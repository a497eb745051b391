// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class DamageSource {
    private final ResourceKey<DamageType> type;

    /**
     * Takes a bare key here, not the game's Holder.
     */
    public DamageSource(ResourceKey<DamageType> type) { this.type = type; }

    public boolean is(ResourceKey<DamageType> key) { return type.equals(key); }

    public boolean is(TagKey<DamageType> tag) { return tag.entries().contains(type); }
}
