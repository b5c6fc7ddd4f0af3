// Stand-in for an inventory of the stand-in server: a player's 36 slots or a chest menu of the plug-in.
package serwer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.ListIterator;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Ekwipunek implements PlayerInventory {

    final String tytul;
    private final ItemStack[] sloty;
    private int trzymany;

    Ekwipunek(int rozmiar, String tytul) {
        this.sloty = new ItemStack[rozmiar];
        this.tytul = tytul;
    }

    @Override
    public int getSize() {
        return sloty.length;
    }

    /** The stored stack itself, so a change to it stays in the inventory. */
    @Override
    public ItemStack getItem(int index) {
        return sloty[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        sloty[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    /** Fills like stacks first, then empty slots; what does not fit comes back by argument index. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> reszta = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            // Bukkit throws IllegalArgumentException for a null item; here a null argument throws
            // NullPointerException at getAmount.
            int ile = items[i].getAmount();
            for (int s = 0; s < sloty.length && ile > 0; s++) {
                if (items[i].isSimilar(sloty[s])) {
                    int dodac = Math.min(ile, items[i].getMaxStackSize() - sloty[s].getAmount());
                    if (dodac > 0) {
                        sloty[s].setAmount(sloty[s].getAmount() + dodac);
                        ile -= dodac;
                    }
                }
            }
            for (int s = 0; s < sloty.length && ile > 0; s++) {
                if (sloty[s] == null) {
                    sloty[s] = items[i].clone();
                    sloty[s].setAmount(Math.min(ile, items[i].getMaxStackSize()));
                    ile -= sloty[s].getAmount();
                }
            }
            if (ile > 0) {
                ItemStack nie = items[i].clone();
                nie.setAmount(ile);
                reszta.put(i, nie);
            }
        }
        return reszta;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> reszta = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int ile = items[i].getAmount();
            for (int s = 0; s < sloty.length && ile > 0; s++) {
                if (items[i].isSimilar(sloty[s])) {
                    int zabrac = Math.min(ile, sloty[s].getAmount());
                    ItemStack zostaje = sloty[s].clone();
                    zostaje.setAmount(sloty[s].getAmount() - zabrac);
                    sloty[s] = zostaje.getAmount() > 0 ? zostaje : null;
                    ile -= zabrac;
                }
            }
            if (ile > 0) {
                ItemStack nie = items[i].clone();
                nie.setAmount(ile);
                reszta.put(i, nie);
            }
        }
        return reszta;
    }

    @Override
    public void clear() {
        Arrays.fill(sloty, null);
    }

    /** Every slot in order, null where it is empty. */
    @Override
    public ListIterator<ItemStack> iterator() {
        // In Bukkit, the iterator's set goes through setItem. Here set writes the array directly,
        // without the copy and without turning air into null.
        return Arrays.asList(sloty).listIterator();
    }

    /** Air in an empty hand. */
    @Override
    public ItemStack getItemInMainHand() {
        return sloty[trzymany] == null ? new ItemStack(Material.AIR) : sloty[trzymany];
    }

    @Override
    public int getHeldItemSlot() {
        return trzymany;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        }
        trzymany = slot;
    }
}
