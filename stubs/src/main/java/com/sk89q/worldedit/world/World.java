// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.world;

import com.sk89q.worldedit.extent.Extent;

public interface World extends Extent {
}
