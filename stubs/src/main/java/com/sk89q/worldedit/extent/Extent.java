// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.extent;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockType;

public interface Extent {

    boolean setBlock(BlockVector3 position, BlockType block);
}
