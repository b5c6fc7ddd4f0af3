// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

/** The plug-in that the server lists as FastAsyncWorldEdit. */
public class WorldEditPlugin extends JavaPlugin {
}
