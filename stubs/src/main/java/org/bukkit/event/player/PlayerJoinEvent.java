// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

    public PlayerJoinEvent(Player playerJoined) {
        super(playerJoined);
    }
}
