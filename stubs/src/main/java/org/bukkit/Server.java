// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {

    List<World> getWorlds();

    World getWorld(String name);

    World createWorld(WorldCreator creator);

    boolean unloadWorld(String name, boolean save);

    Player getPlayer(String name);

    int broadcastMessage(String message);

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    ScoreboardManager getScoreboardManager();

    Inventory createInventory(InventoryHolder owner, int size, String title);

    ChunkGenerator.ChunkData createChunkData(World world);
}
