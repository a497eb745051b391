// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Carries its own members here, unlike the game's tag key.
 */
public record TagKey<T>(ResourceLocation location, Set<ResourceKey<T>> entries) {}
