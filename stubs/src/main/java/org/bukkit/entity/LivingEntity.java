// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Damageable, ProjectileSource {

    EntityEquipment getEquipment();

    void setAI(boolean ai);

    void setRemoveWhenFarAway(boolean remove);
}
