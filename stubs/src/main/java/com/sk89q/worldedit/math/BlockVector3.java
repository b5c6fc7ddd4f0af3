// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.math;

public abstract class BlockVector3 {

    /** Floors each value. */
    public static BlockVector3 at(double x, double y, double z) {
        return at((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockVector3 at(int x, int y, int z) {
        // Unlike WorldEdit's vectors, these lack equals and hashCode, so equal coordinates still
        // compare unequal.
        return new BlockVector3() {
            @Override
            public int getX() {
                return x;
            }

            @Override
            public int getY() {
                return y;
            }

            @Override
            public int getZ() {
                return z;
            }
        };
    }

    public abstract int getX();

    public abstract int getY();

    public abstract int getZ();

    public BlockVector3 add(int x, int y, int z) {
        return at(getX() + x, getY() + y, getZ() + z);
    }
}
