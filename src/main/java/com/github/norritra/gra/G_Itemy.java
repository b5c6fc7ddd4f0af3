/*
 * Builds the shared control items and the zombie helmet, and reacts when a player right-clicks
 * with a control item. zaladuj has to run before G_Gra fills inventories or spawns zombies,
 * because those read these static fields. The leave, checkpoint and restart materials come from
 * the config keys items.lobby, items.checkpoint and items.restart, and Material.valueOf throws on
 * a name that is not an exact constant. sprawdz recognises an item only by its display name
 * matching the configured message, ignoring case.
 */
package com.github.norritra.gra;

import com.github.norritra.Config;
import com.github.norritra.Wiadomosci;
import com.github.norritra.komendy.Dolaczanie;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class G_Itemy {

    public static ItemStack opusc;
    public static ItemStack checkpoint;
    public static ItemStack odnowa;
    public static ItemStack helm;

    public static void zaladuj() {
        opusc();
        checkpoint();
        odnowa();
        helm();
    }

    private static void helm() {
        helm = new ItemStack(Material.GOLDEN_HELMET);
        ItemMeta meta = helm.getItemMeta();
        // Unbreaking at level 255; the true argument lets the level go past the enchantment's
        // normal maximum.
        meta.addEnchant(Enchantment.DURABILITY, 255, true);
        helm.setItemMeta(meta);
    }

    private static void odnowa() {
        odnowa = new ItemStack(Material.valueOf(Config.getString("items.restart")));
        ItemMeta itemMeta = odnowa.getItemMeta();
        itemMeta.setDisplayName(Wiadomosci.wiad("item-restart"));
        odnowa.setItemMeta(itemMeta);
    }

    private static void checkpoint() {
        checkpoint = new ItemStack(Material.valueOf(Config.getString("items.checkpoint")));
        ItemMeta itemMeta = checkpoint.getItemMeta();
        itemMeta.setDisplayName(Wiadomosci.wiad("item-checkpoint"));
        checkpoint.setItemMeta(itemMeta);
    }

    private static void opusc() {
        opusc = new ItemStack(Material.valueOf(Config.getString("items.lobby")));
        ItemMeta itemMeta = opusc.getItemMeta();
        itemMeta.setDisplayName(Wiadomosci.wiad("item-leave"));
        opusc.setItemMeta(itemMeta);
    }

    public static void sprawdz(PlayerInteractEvent e, G_Gra gra) {
        // Only right clicks, in the air or on a block, are handled; every other action is ignored.
        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {

            // An empty hand can give null item meta, and the resulting exception is swallowed, so
            // such clicks do nothing.
            try {
                // The three checks are separate ifs rather than else branches, so each one reads
                // the held item again after the previous action has run.
                if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("item-leave"))) {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(Dolaczanie.opusc(e.getPlayer()));


                }
                if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("item-checkpoint"))) {
                    e.setCancelled(true);
                    gra.checkpoint();


                }
                if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("item-restart"))) {
                    e.setCancelled(true);
                    gra.restart();
                    // restart has already teleported the player to the origin, and this second
                    // teleport sends them to the same place.
                    e.getPlayer().teleport(gra.lokacja);

                }
            } catch (Exception ignored) {}


        }
    }


}
