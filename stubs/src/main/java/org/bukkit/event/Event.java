// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.event;

public abstract class Event {

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
