/*
 * Chunk generator that returns a new ChunkData for every chunk without setting any blocks, so
 * generated chunks hold no terrain.
 */
package com.github.norritra.dodatki;

import java.util.Random;

import javax.annotation.Nonnull;

import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

public class GeneratorPustegoSwiata extends ChunkGenerator {


    @Nonnull
    @Override
    public ChunkGenerator.ChunkData generateChunkData(@Nonnull World world, @Nonnull Random random, int x, int z, @Nonnull ChunkGenerator.BiomeGrid biome) {
        return createChunkData(world);
    }
}
