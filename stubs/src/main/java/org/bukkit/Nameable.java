// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit;

public interface Nameable {

    void setCustomName(String name);
}
