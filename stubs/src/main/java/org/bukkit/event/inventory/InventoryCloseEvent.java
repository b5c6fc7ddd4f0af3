// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends InventoryEvent {

    public InventoryCloseEvent(InventoryView transaction) {
        super(transaction);
    }
}
