// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** The stand-in's clicks are all in the top inventory. */
public class InventoryClickEvent extends InventoryInteractEvent {

    private final int slot;

    public InventoryClickEvent(InventoryView view, int slot) {
        super(view);
        this.slot = slot;
    }

    public ItemStack getCurrentItem() {
        return getInventory().getItem(slot);
    }
}
