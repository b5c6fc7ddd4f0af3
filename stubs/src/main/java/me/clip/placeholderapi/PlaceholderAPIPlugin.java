// Stand-in for PlaceholderAPI 2.11: only what the plug-in calls.
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

/** The plug-in that the server lists as PlaceholderAPI; its expansions last while it is enabled. */
public class PlaceholderAPIPlugin extends JavaPlugin {

    @Override
    public void onEnable() {
        PlaceholderAPI.EXPANSIONS.clear();
    }

    @Override
    public void onDisable() {
        PlaceholderAPI.EXPANSIONS.clear();
    }
}
