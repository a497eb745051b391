// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public class Block {
    public static final int UPDATE_ALL = 3;
    private final String id;
    private final BlockState defaultState;

    public Block(String id, Fluid fluid) {
        this.id = id;
        this.defaultState = new BlockState(this, fluid.defaultFluidState());
    }

    public BlockState defaultBlockState() { return defaultState; }

    /**
     * Prints the bare id here; the game prints Block{id}.
     */
    @Override
    public String toString() { return id; }
}
