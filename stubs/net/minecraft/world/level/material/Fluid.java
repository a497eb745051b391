// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

public class Fluid {
    private final Fluid source;
    private final FluidState defaultState = new FluidState(this);

    public Fluid() { this.source = this; }

    /** A flowing fluid, the same fluid as its source. */
    public Fluid(Fluid source) { this.source = source; }

    public FluidState defaultFluidState() { return defaultState; }

    public boolean isSame(Fluid other) { return source == other.source; }
}
