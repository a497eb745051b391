// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

/**
 * One property-less state per block here, unlike the game.
 */
public final class BlockState {
    private final Block block;
    private final FluidState fluidState;

    public BlockState(Block block, FluidState fluidState) {
        this.block = block;
        this.fluidState = fluidState;
    }

    public Block getBlock() { return block; }

    public FluidState getFluidState() { return fluidState; }

    public boolean is(Block other) { return block == other; }

    @Override
    public String toString() { return block.toString(); }
}
