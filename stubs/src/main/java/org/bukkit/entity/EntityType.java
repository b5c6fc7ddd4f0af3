// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE, PRIMED_TNT, ARROW, ENDER_PEARL
}
