// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

public final class FluidState {
    private final Fluid type;

    public FluidState(Fluid type) { this.type = type; }

    public Fluid getType() { return type; }

    /** The type is compared exactly, as in the game: flowing water is not Fluids.WATER. */
    public boolean is(Fluid fluid) { return type == fluid; }
}
