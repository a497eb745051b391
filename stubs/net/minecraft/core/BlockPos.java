// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public BlockPos below() { return new BlockPos(getX(), getY() - 1, getZ()); }

    public BlockPos offset(Vec3i v) { return new BlockPos(getX() + v.getX(), getY() + v.getY(), getZ() + v.getZ()); }

    public BlockPos immutable() { return this; }

    /** x and z take 26 bits each, y the low 12. */
    public long asLong() {
        return ((getX() & 0x3FFFFFFL) << 38) | ((getZ() & 0x3FFFFFFL) << 12) | (getY() & 0xFFFL);
    }
}
