// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public abstract class EntityEvent extends Event {

    protected Entity entity;

    public EntityEvent(Entity what) {
        entity = what;
    }

    public Entity getEntity() {
        return entity;
    }
}
