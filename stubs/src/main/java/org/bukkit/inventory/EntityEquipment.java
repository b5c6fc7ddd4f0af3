// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.inventory;

public interface EntityEquipment {

    void setItem(EquipmentSlot slot, ItemStack item);

    ItemStack getItem(EquipmentSlot slot);
}
