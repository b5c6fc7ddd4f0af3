// Stand-in for PlaceholderAPI 2.11: only what the plug-in calls.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }

    /**
     * Always true here; PlaceholderAPI's register can return false.
     */
    public boolean register() {
        PlaceholderAPI.registerExpansion(this);
        return true;
    }
}
