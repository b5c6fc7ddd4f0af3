// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.extent.clipboard;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockType;

public class BlockArrayClipboard implements Clipboard {

    private final BlockVector3 wymiary;
    private final BlockVector3 przesuniecie;
    private final BlockType[] bloki;

    /** Blocks indexed x + z * width + y * width * length. */
    public BlockArrayClipboard(BlockVector3 wymiary, BlockVector3 przesuniecie, BlockType[] bloki) {
        this.wymiary = wymiary;
        this.przesuniecie = przesuniecie;
        this.bloki = bloki;
    }

    @Override
    public BlockVector3 getDimensions() {
        return wymiary;
    }

    @Override
    public BlockVector3 getOffset() {
        return przesuniecie;
    }

    @Override
    public BlockType getBlock(BlockVector3 p) {
        // A position outside the box throws here, while WorldEdit gives air.
        return bloki[p.getX() + p.getZ() * wymiary.getX() + p.getY() * wymiary.getX() * wymiary.getZ()];
    }
}
