// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {

    private final String name;
    private ChunkGenerator generator;

    public WorldCreator(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    public WorldCreator generator(ChunkGenerator generator) {
        this.generator = generator;
        return this;
    }

    public ChunkGenerator generator() {
        return generator;
    }

    public World createWorld() {
        return Bukkit.getServer().createWorld(this);
    }
}
