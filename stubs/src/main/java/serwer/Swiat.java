// Stand-in for a Minecraft world of the stand-in server: block types per position and the entities in it.
package serwer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Zombie;
import org.bukkit.generator.ChunkGenerator;

public class Swiat implements World {

    private static final Map<Class<?>, EntityType> TYPY = Map.of(Zombie.class, EntityType.ZOMBIE,
            TNTPrimed.class, EntityType.PRIMED_TNT, Arrow.class, EntityType.ARROW, EnderPearl.class, EntityType.ENDER_PEARL);

    final Serwer serwer;
    final List<Entity> encje = new ArrayList<>();
    private final String nazwa;
    private final File folder;
    private final ChunkGenerator generator;
    private final Map<List<Integer>, Material> bloki = new HashMap<>();
    private final Set<List<Integer>> chunki = new HashSet<>();
    private final Map<GameRule<?>, Object> reguly = new HashMap<>();

    Swiat(Serwer serwer, String nazwa, File folder, ChunkGenerator generator) {
        this.serwer = serwer;
        this.nazwa = nazwa;
        this.folder = folder;
        this.generator = generator;
    }

    @Override
    public String getName() {
        return nazwa;
    }

    @Override
    public File getWorldFolder() {
        return folder;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new Blok(this, x, y, z);
    }

    /** The generator is asked for a chunk's data the first time a block of that chunk is touched. */
    private void wygeneruj(int x, int z) {
        if (chunki.add(List.of(x >> 4, z >> 4)) && generator != null) {
            DaneChunka dane = (DaneChunka) generator.generateChunkData(this, new Random(), x >> 4, z >> 4, new ChunkGenerator.BiomeGrid() {
            });
            dane.bloki.forEach((p, m) -> bloki.put(List.of((x >> 4 << 4) + p.get(0), p.get(1), (z >> 4 << 4) + p.get(2)), m));
        }
    }

    Material typ(int x, int y, int z) {
        wygeneruj(x, z);
        return bloki.getOrDefault(List.of(x, y, z), Material.AIR);
    }

    void ustaw(int x, int y, int z, Material typ) {
        wygeneruj(x, z);
        if (typ == Material.AIR) {
            bloki.remove(List.of(x, y, z));
        } else {
            bloki.put(List.of(x, y, z), typ);
        }
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(encje);
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        Encja encja = switch (type) {
            case ZOMBIE -> new Istota.Zombiak(serwer, location);
            case PRIMED_TNT -> new Encja.Tnt(serwer, location);
            case ARROW -> new Encja.Strzala(serwer, location);
            case ENDER_PEARL -> new Encja.Perla(serwer, location);
            default -> throw new IllegalArgumentException("Cannot spawn an entity for " + type);
        };
        encje.add(encja);
        return encja;
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        // Only Zombie, TNTPrimed, Arrow and EnderPearl are mapped here, so any other class gives a
        // null type and the switch in spawnEntity throws, while Bukkit spawns many more kinds of
        // entity.
        return clazz.cast(spawnEntity(location, TYPY.get(clazz)));
    }

    @Override
    public <T> boolean setGameRule(GameRule<T> rule, T newValue) {
        reguly.put(rule, newValue);
        return true;
    }

    /**
     * Does nothing in this stub, while in Bukkit it decides whether the chunks around the world's
     * spawn stay loaded.
     */
    @Override
    public void setKeepSpawnInMemory(boolean keepLoaded) {
    }

    /** A block: equal to another of the same world and position; its type is kept by the world. */
    static final class Blok implements Block {

        private final Swiat swiat;
        private final int x;
        private final int y;
        private final int z;

        Blok(Swiat swiat, int x, int y, int z) {
            this.swiat = swiat;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public Material getType() {
            return swiat.typ(x, y, z);
        }

        @Override
        public void setType(Material type) {
            // Only records the new type, with no physics or block updates, while Bukkit's setType
            // applies physics to the block and its neighbours.
            swiat.ustaw(x, y, z, type);
        }

        @Override
        public World getWorld() {
            return swiat;
        }

        @Override
        public Location getLocation() {
            return new Location(swiat, x, y, z);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Blok b && b.swiat == swiat && b.x == x && b.y == y && b.z == z;
        }

        @Override
        public int hashCode() {
            return Objects.hash(swiat.nazwa, x, y, z);
        }
    }

    /** A chunk's blocks as its generator sets them, by position within the chunk. */
    static final class DaneChunka implements ChunkGenerator.ChunkData {

        final Map<List<Integer>, Material> bloki = new HashMap<>();

        @Override
        public void setBlock(int x, int y, int z, Material material) {
            bloki.put(List.of(x, y, z), material);
        }

        @Override
        public Material getType(int x, int y, int z) {
            return bloki.getOrDefault(List.of(x, y, z), Material.AIR);
        }
    }
}
