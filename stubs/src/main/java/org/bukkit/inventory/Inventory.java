// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.ListIterator;

public interface Inventory extends Iterable<ItemStack> {

    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    HashMap<Integer, ItemStack> removeItem(ItemStack... items);

    void clear();

    @Override
    ListIterator<ItemStack> iterator();
}
