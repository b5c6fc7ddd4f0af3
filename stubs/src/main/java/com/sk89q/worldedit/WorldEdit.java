// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit;

import com.sk89q.worldedit.world.World;

public final class WorldEdit {

    private static final WorldEdit INSTANCE = new WorldEdit();

    private WorldEdit() {
    }

    public static WorldEdit getInstance() {
        return INSTANCE;
    }

    public EditSession newEditSession(World world) {
        return new EditSession(world);
    }
}
