package com.github.norritra.dodatki;

import com.github.norritra.Wiadomosci;
import com.github.norritra.komendy.Dolaczanie;
import com.github.norritra.konfiguracja.Typy;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Gui {

    /**
     * Opens a 54-slot menu with one item per registered type, placed from slot 0 upward in the
     * map's key iteration order.
     */
    public static void stworz(Player gracz) {

        Inventory gui = Bukkit.createInventory(gracz, 54, Wiadomosci.wiad("gui-types"));
        int i = 0;
        for (String typS : Typy.listaTypow.keySet()) {
            gui.setItem(i, Typy.listaTypow.get(typS).getItem());
            i++;
        }
        gracz.openInventory(gui);
    }

    /**
     * Handles clicks in the type menu: the menu is recognised only by its title, and the click is
     * cancelled so the item can't be taken out.
     */
    public static void klikniecie(InventoryClickEvent e) {
        // Clicks on empty slots or on items without meta or a display name fall through, so the
        // event is not cancelled.
        if (e.getView().getTitle().equalsIgnoreCase(Wiadomosci.wiad("gui-types")) && e.getCurrentItem() != null && e.getCurrentItem().getItemMeta() != null && e.getCurrentItem().getItemMeta().getDisplayName() != null) {
            e.setCancelled(true);
            e.getWhoClicked().closeInventory();
            // Colour codes are stripped, so the name passed to Dolaczanie.dolacz is the
            // upper-cased text that dodaj built.
            String nazwa = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
            e.getWhoClicked().sendMessage(Dolaczanie.dolacz((Player) e.getWhoClicked(), nazwa));
        }
    }

    /**
     * Builds a menu item from a Material name; Material.valueOf throws IllegalArgumentException
     * when blok is not an exact constant name.
     */
    public static ItemStack dodaj(String blok, String nazwa, boolean wlaczony, String opis) {
        ItemStack item = new ItemStack(Material.valueOf(blok));
        ItemMeta meta = item.getItemMeta();
        // The name is upper-cased and given yellow bold codes, for example "bridge" becomes a
        // yellow bold "BRIDGE".
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&l" + nazwa.toUpperCase()));
        // The lore is a blank line, the description with & colour codes translated, another blank
        // line, then the enabled label followed by the true or false message.
        ArrayList<String> lore = new ArrayList<>();
        lore.add(" ");
        lore.add(ChatColor.translateAlternateColorCodes('&', opis));
        lore.add(" ");
        String czyWlaczony;
        if (wlaczony) {
            czyWlaczony = Wiadomosci.wiad("gui-type-true");
        } else {
            czyWlaczony = Wiadomosci.wiad("gui-type-false");
        }
        lore.add(Wiadomosci.wiad("gui-type-enabled") + czyWlaczony);
        meta.setLore(lore);
        item.setItemMeta(meta);

        return item;
    }
}
