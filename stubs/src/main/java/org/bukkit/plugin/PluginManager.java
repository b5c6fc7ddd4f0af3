// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

    Plugin getPlugin(String name);

    void registerEvents(Listener listener, Plugin plugin);

    void callEvent(Event event);
}
