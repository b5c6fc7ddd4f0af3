// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit;

import java.io.File;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {

    String getName();

    File getWorldFolder();

    Block getBlockAt(int x, int y, int z);

    List<Entity> getEntities();

    Entity spawnEntity(Location location, EntityType type);

    <T extends Entity> T spawn(Location location, Class<T> clazz);

    <T> boolean setGameRule(GameRule<T> rule, T newValue);

    void setKeepSpawnInMemory(boolean keepLoaded);
}
