// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.extent.clipboard;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockType;

public interface Clipboard {

    BlockVector3 getDimensions();

    /** Where the block at (0, 0, 0) goes, relative to the paste point. */
    BlockVector3 getOffset();

    BlockType getBlock(BlockVector3 position);
}
