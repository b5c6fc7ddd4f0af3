// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.world.block;

import com.sk89q.worldedit.function.pattern.Pattern;

import org.bukkit.Material;

public class BlockType implements Pattern {

    private final String id;

    public BlockType(String id) {
        this.id = id;
    }

    /** The Material of the id's name, namespace and block states dropped; null where there is none. */
    public Material getMaterial() {
        String nazwa = id.replaceFirst("^[a-z0-9_.-]+:", "").replaceFirst("\\[.*$", "").toUpperCase();
        try {
            return Material.valueOf(nazwa);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
