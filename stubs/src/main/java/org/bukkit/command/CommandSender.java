// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.command;

import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible {

    void sendMessage(String message);

    String getName();
}
