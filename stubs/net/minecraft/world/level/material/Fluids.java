// Stand-in for Minecraft's Fluids.
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid();
    public static final Fluid WATER = new Fluid();
    public static final Fluid FLOWING_WATER = new Fluid(WATER);
    public static final Fluid LAVA = new Fluid();
}
