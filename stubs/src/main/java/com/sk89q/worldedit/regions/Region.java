// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.math.BlockVector3;

public interface Region {

    BlockVector3 getMinimumPoint();

    BlockVector3 getMaximumPoint();
}
