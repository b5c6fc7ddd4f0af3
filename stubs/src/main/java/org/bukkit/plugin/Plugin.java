// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {

    String getName();

    File getDataFolder();

    Server getServer();

    PluginLoader getPluginLoader();

    Logger getLogger();

    boolean isEnabled();

    InputStream getResource(String filename);

    void saveResource(String resourcePath, boolean replace);

    void onEnable();

    void onDisable();
}
