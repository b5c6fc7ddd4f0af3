// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.scoreboard;

public interface Scoreboard {

    Objective registerNewObjective(String name, String criteria);
}
