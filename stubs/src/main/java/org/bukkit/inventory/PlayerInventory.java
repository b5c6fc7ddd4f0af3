// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

    ItemStack getItemInMainHand();

    int getHeldItemSlot();

    void setHeldItemSlot(int slot);
}
