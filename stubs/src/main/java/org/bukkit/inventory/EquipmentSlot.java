// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
