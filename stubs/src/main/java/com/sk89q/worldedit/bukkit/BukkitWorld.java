// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.World;
import com.sk89q.worldedit.world.block.BlockType;

import org.bukkit.Material;

public class BukkitWorld implements World {

    private final org.bukkit.World world;

    public BukkitWorld(org.bukkit.World world) {
        this.world = world;
    }

    /** Block ids become the Material of the same name; an id without one is left out. */
    @Override
    public boolean setBlock(BlockVector3 position, BlockType block) {
        Material typ = block.getMaterial();
        if (typ != null) {
            world.getBlockAt(position.getX(), position.getY(), position.getZ()).setType(typ);
        }
        return typ != null;
    }
}
