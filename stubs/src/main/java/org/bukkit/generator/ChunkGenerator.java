// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.generator;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;

public abstract class ChunkGenerator {

    public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {
        throw new UnsupportedOperationException("Not implemented");
    }

    protected final ChunkData createChunkData(World world) {
        return Bukkit.getServer().createChunkData(world);
    }

    public interface ChunkData {

        void setBlock(int x, int y, int z, Material material);

        Material getType(int x, int y, int z);
    }

    public interface BiomeGrid {
    }
}
