// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.permissions;

public interface Permissible extends ServerOperator {

    boolean hasPermission(String name);
}
