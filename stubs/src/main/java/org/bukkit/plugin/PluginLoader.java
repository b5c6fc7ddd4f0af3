// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.plugin;

public interface PluginLoader {

    void enablePlugin(Plugin plugin);

    void disablePlugin(Plugin plugin);
}
