// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Nameable;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender, Nameable {

    EntityType getType();

    World getWorld();

    Location getLocation();

    Vector getVelocity();

    void setVelocity(Vector velocity);

    boolean teleport(Location location);

    void setCustomNameVisible(boolean flag);

    boolean isDead();

    void remove();
}
