// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.fastasyncworldedit.core;

import com.sk89q.worldedit.bukkit.BukkitWorld;
import com.sk89q.worldedit.world.World;

import org.bukkit.Bukkit;

public class FaweAPI {

    /** The WorldEdit world for the loaded Bukkit world of that name. */
    public static World getWorld(String worldName) {
        org.bukkit.World swiat = Bukkit.getWorld(worldName);
        return swiat == null ? null : new BukkitWorld(swiat);
    }
}
