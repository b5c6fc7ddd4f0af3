// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.scoreboard;

public interface Objective {

    void setDisplayName(String displayName);

    void setDisplaySlot(DisplaySlot slot);

    Score getScore(String entry);
}
