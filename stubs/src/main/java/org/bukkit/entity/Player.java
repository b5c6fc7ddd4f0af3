// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.entity;

import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity {

    String getDisplayName();

    void chat(String msg);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);
}
