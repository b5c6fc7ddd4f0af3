// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit;

import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.function.pattern.Pattern;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.Region;
import com.sk89q.worldedit.world.World;
import com.sk89q.worldedit.world.block.BlockType;

public class EditSession implements Extent, AutoCloseable {

    private final World world;

    EditSession(World world) {
        this.world = world;
    }

    @Override
    public boolean setBlock(BlockVector3 position, BlockType block) {
        return world.setBlock(position, block);
    }

    /** Sets every block of the region; answers how many were set. */
    public int setBlocks(Region region, Pattern pattern) {
        // Any Pattern other than a BlockType throws ClassCastException here, while WorldEdit
        // accepts every Pattern.
        return ustaw(region, (BlockType) pattern, false);
    }

    /** Sets the four upright faces of the region's box over its full height. */
    public int makeCuboidWalls(Region region, Pattern pattern) {
        return ustaw(region, (BlockType) pattern, true);
    }

    private int ustaw(Region region, BlockType blok, boolean tylkoSciany) {
        BlockVector3 min = region.getMinimumPoint();
        BlockVector3 max = region.getMaximumPoint();
        int ile = 0;
        for (int x = min.getX(); x <= max.getX(); x++) {
            for (int y = min.getY(); y <= max.getY(); y++) {
                for (int z = min.getZ(); z <= max.getZ(); z++) {
                    boolean sciana = x == min.getX() || x == max.getX() || z == min.getZ() || z == max.getZ();
                    if ((sciana || !tylkoSciany) && setBlock(BlockVector3.at(x, y, z), blok)) {
                        ile++;
                    }
                }
            }
        }
        return ile;
    }

    @Override
    public void close() {
    }
}
