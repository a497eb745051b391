// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = new Block("minecraft:air", Fluids.EMPTY);
    public static final Block STONE = new Block("minecraft:stone", Fluids.EMPTY);
    public static final Block OAK_SLAB = new Block("minecraft:oak_slab", Fluids.EMPTY);
    public static final Block WATER = new Block("minecraft:water", Fluids.WATER);
    public static final Block LAVA = new Block("minecraft:lava", Fluids.LAVA);
    public static final Block BLUE_ICE = new Block("minecraft:blue_ice", Fluids.EMPTY);
    public static final Block OBSIDIAN = new Block("minecraft:obsidian", Fluids.EMPTY);
}
