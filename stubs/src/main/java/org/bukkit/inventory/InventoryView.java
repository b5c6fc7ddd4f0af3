// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {

    public abstract Inventory getTopInventory();

    public abstract HumanEntity getPlayer();

    public abstract String getTitle();
}
