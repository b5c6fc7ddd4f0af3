/*
 * Keeps every game type in a static map keyed by lowercased name and gives commands static entry
 * points that look a type up, act on it and return a message text. Types are loaded from the types
 * file by zaladuj and written back by wyladuj; stworz adds one from a command and starts a
 * configuration game for its creator. The game-rule flags are edited in a 27-slot GUI:
 * konfiguracjaGUI opens it with items from itemyDoGui, klikniecie toggles the last lore line of a
 * clicked item, and Typ.zapisGui reads those lines back.
 */
package com.github.norritra.konfiguracja;

import com.github.norritra.Main;
import com.github.norritra.Pliki;
import com.github.norritra.Wiadomosci;
import com.github.norritra.komendy.Dolaczanie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Typy {

    /**
     * Keys are lowercased names so lookups ignore case, while each Typ keeps its name as given,
     * which is what the file keys use. Two names differing only in case share one entry.
     */
    public static HashMap<String, Typ> listaTypow = new HashMap<>();

    /**
     Ładuje wszystkie zapisane typy z pliku
     */
    public static void zaladuj() {
        Main.plugin.getLogger().log(Level.INFO, "I'm starting to load the types");
        YamlConfiguration zapis = Pliki.konfiguracja("types");
        // Only the direct children of the "types" section are read, each being one type's name.
        for (String nazwa : zapis.getConfigurationSection("types").getKeys(false)) {
            zaladujTyp(nazwa, zapis);
        }
        Main.plugin.getLogger().log(Level.INFO, "I have finished loading the types");
    }

    /**
     Zapisuje wszystkie typy do pliku
     */
    public static void wyladuj() {
        Main.plugin.getLogger().log(Level.INFO, "I write types to the file..");
        for (String typS : listaTypow.keySet()) {
            Typ typ = sprawdzCzyIstnieje(typS);
            // Each type loads the types file itself and saves its own entries.
            typ.zapiszDoPliku();
        }
        Main.plugin.getLogger().log(Level.INFO, "I have finished saving the types");
    }

    public static String setOpis(String typS, String opis) {
        Typ typ = sprawdzCzyIstnieje(typS);
        if (typ != null) {
            typ.setOpis(opis);
            return Wiadomosci.wiad("gui-type-desc");
        }
        return Wiadomosci.wiad("command-type-error");
    }

    /**
     Ładuje dany typ z pliku do listy typów
     */
    private static void zaladujTyp(String nazwa, YamlConfiguration zapis) {
        // The keys read here are the ones Typ.zapiszDoPliku writes.
        int maxY = Pliki.getInteger(zapis,"types",nazwa,"maxY");
        int dlugosc = Pliki.getInteger(zapis,"types",nazwa,"length");
        String schematStartu = Pliki.getString(zapis,"types",nazwa,"startschem");
        String schematKoncowy = Pliki.getString(zapis,"types",nazwa,"endschem");
        ArrayList<ItemStack> ekwipunek = Pliki.getArray(zapis,"types",nazwa,"eq");
        boolean bicie = Pliki.getBoolean(zapis, "types", nazwa, "GAMETYPE-damage");
        boolean spychanie = Pliki.getBoolean(zapis, "types", nazwa, "GAMETYPE-pushing");
        boolean tntjump = Pliki.getBoolean(zapis, "types", nazwa, "GAMETYPE-tntjump");
        boolean wlaczony = Pliki.getBoolean(zapis,"types",nazwa,"enabled");
        ArrayList<Location> lokacjeMobow = Pliki.getArray(zapis,"types",nazwa,"mobs");
        String blok = Pliki.getString(zapis, "types", nazwa, "block");
        String opis = Pliki.getString(zapis, "types", nazwa, "desc");

        // A later name that lowercases to the same key replaces the earlier type in the map.
        listaTypow.put(nazwa.toLowerCase(), new Typ(nazwa, maxY, dlugosc, schematStartu, schematKoncowy, bicie, spychanie, tntjump, wlaczony, ekwipunek, lokacjeMobow, blok, opis));
        Main.plugin.getLogger().log(Level.INFO, "Type " + nazwa + " has been loaded");
    }

    /**
     Tworzy typ
     */
    public static String stworz(Player gracz, String nazwa, int maxY, int dlugosc, String schematStartu, String schematKoncowy) {
        // Order of checks: an item must be held, the name must be free, the start schematic file
        // must exist, and the end schematic must be either "-" or an existing file; each failure
        // returns its own message.
        if(gracz.getInventory().getItemInMainHand().getType() == Material.AIR){
            return Wiadomosci.wiad("command-type-error3");
        }
        Bukkit.broadcastMessage("Trzymasz " + gracz.getInventory().getItemInMainHand());
        if (sprawdzCzyIstnieje(nazwa) == null) {
            if (Pliki.schemat(schematStartu).exists()) {
                // Example: "-" as the end schematic passes without any file lookup, while "arena2"
                // passes only if Pliki.schemat finds that file.
                if (!(schematKoncowy.equalsIgnoreCase("-") || Pliki.schemat(schematKoncowy).exists())) {
                    return Wiadomosci.wiad("command-schematic-error");
                } else {
                    // A new type starts disabled with all three flags false, no items and no mob
                    // points; the held item's material name becomes its icon block, and the
                    // gui-type-desc-error message is used as its description.
                    listaTypow.put(nazwa.toLowerCase(), new Typ(nazwa, maxY, dlugosc, schematStartu, schematKoncowy, false, false, false, false, new ArrayList<ItemStack>(), new ArrayList<Location>(), gracz.getInventory().getItemInMainHand().getType().name(), Wiadomosci.wiad("gui-type-desc-error")));
                    // The creator is put straight into a game of the new type; the message that
                    // call returns is ignored here.
                    konfiguracja(gracz, nazwa);
                    return Wiadomosci.wiad("command-addtype");
                }
            } else {
                return Wiadomosci.wiad("command-schematic-error");
            }
        } else {
            return Wiadomosci.wiad("command-type-error2");
        }
    }

    /**
     Tworzy dla gracza grę danego typu, aby mógł go skonfigurować
     */
    public static String konfiguracja(Player gracz, String nazwa) {
        // Unknown names get command-type-error and no game is started.
        if (sprawdzCzyIstnieje(nazwa) != null) {
            Dolaczanie.stworz(gracz, nazwa);
            return Wiadomosci.wiad("command-join");
        } else {
            return Wiadomosci.wiad("command-type-error");
        }
    }

    /**
     * Returns null for an unknown name; the command methods check for that null before acting.
     */
    public static Typ sprawdzCzyIstnieje(String nazwa) {
        if (listaTypow.containsKey(nazwa.toLowerCase())) {
            return listaTypow.get(nazwa.toLowerCase());
        } else {
            return null;
        }
    }

    /**
     Usuwa dany typ
     */
    public static String usun(String nazwa) {
        if (sprawdzCzyIstnieje(nazwa) != null) {
            // The whole entry under the type's own name is written as null in the types file; the in-memory
            // entry is removed afterwards.
            Pliki.zapisPlik("types", sprawdzCzyIstnieje(nazwa).getNazwa(), "", null, null);
            // Removes by the lowercased key, matching how zaladujTyp and stworz store it.
            listaTypow.remove(nazwa.toLowerCase());
            return Wiadomosci.wiad("command-removetype");
        } else {
            return Wiadomosci.wiad("command-type-error");
        }
    }

    /**
     Wypisuje wszystkie itemy z ekwipunku danego typu
     */
    static String listaItemow(ArrayList<ItemStack> itemy) {
        // One "- MATERIAL" line per item, each ending in a newline; an empty list yields an empty
        // string.
        String lista = "";
        for (ItemStack item : itemy) {
            lista += "- " + item.getType().name() + "\n";
        }
        return lista;
    }

    /**
     Tworzy listę typów
     */
    public static String lista() {
        String lista = Wiadomosci.wiad("command-typelist-1") + "\n";
        // HashMap iteration is used, so the types are listed in no defined order.
        for (String nazwa : listaTypow.keySet()) {
            Typ typ = listaTypow.get(nazwa);
            lista += typ.typInfo() + "\n";
        }
        return lista;
    }

    /**
     Tworzy GUI do konfiguracji gameTypeów
     */
    public static void konfiguracjaGUI(Player gracz, String nazwa) {
        if (sprawdzCzyIstnieje(nazwa) != null) {
            // The title is the gui-configuratetype-name message with the type name appended; slots
            // 0 to 2 get the three flag items and the other 24 slots stay empty.
            Inventory gui = Bukkit.createInventory(gracz, 27, Wiadomosci.wiad("gui-configuratetype-name") + nazwa);
            ItemStack bicie = itemyDoGui(nazwa, 0);
            ItemStack spychanie = itemyDoGui(nazwa, 1);
            ItemStack tntJump = itemyDoGui(nazwa, 2);

            gui.setItem(0, bicie);
            gui.setItem(1, spychanie);
            gui.setItem(2, tntJump);
            gracz.openInventory(gui);
        }
    }

    /**
     Tworzy item do GUI konfiguracji dla danego gameTypa
     */
    public static ItemStack itemyDoGui(String typS, int numer) {

        ItemStack item = null;
        ItemMeta meta = null;
        ArrayList<String> lista = new ArrayList<>();
        Typ typ = sprawdzCzyIstnieje(typS);

        // For numer 0, 1 or 2 the lore is two lines: a blank spacer and then the current flag as
        // "true" or "false", last, which is where klikniecie and Typ.zapisGui look. Example: a
        // type with damage off gives a wooden sword whose lore is " ", "false".
        lista.add(" ");
        if (numer == 0) {
            item = new ItemStack(Material.WOODEN_SWORD, 1);
            meta = item.getItemMeta();
            meta.setDisplayName(Wiadomosci.wiad("gui-configuratetype-damage"));
            lista.add(String.valueOf(typ.getBicie()));
        }
        if (numer == 1) {
            item = new ItemStack(Material.PLAYER_HEAD, 1);
            meta = item.getItemMeta();
            meta.setDisplayName(Wiadomosci.wiad("gui-configuratetype-pushing"));
            lista.add(String.valueOf(typ.getSpychanie()));
        }
        if (numer == 2) {
            item = new ItemStack(Material.TNT, 1);
            meta = item.getItemMeta();
            meta.setDisplayName(Wiadomosci.wiad("gui-configuratetype-tntjump"));
            lista.add(String.valueOf(typ.getTntjump()));
        }

        meta.setLore(lista);
        item.setItemMeta(meta);
        return item;
    }

    /**
     Zmienia bool'a danego gameTypa, gdy klikniemy w odpowiedni item
     */
    public static void klikniecie(InventoryClickEvent e) {
        // Every click in this GUI is cancelled, so items can't be moved out; only the lore
        // changes.
        e.setCancelled(true);
        if (e.getCurrentItem() != null && e.getCurrentItem().getItemMeta() != null && e.getCurrentItem().getItemMeta().getLore() != null) {
            ItemMeta meta = e.getCurrentItem().getItemMeta();
            ArrayList<String> lista = (ArrayList<String>) meta.getLore();
            // "false" in any case becomes "true", and any other last line becomes "false".
            if (lista.get(lista.size() - 1).equalsIgnoreCase("false")) {
                lista.set(lista.size() - 1, "true");
            } else {
                lista.set(lista.size() - 1, "false");
            }
            // The edited meta is set back on the clicked item so the new state shows and is there
            // for zapisGui when the GUI closes.
            meta.setLore(lista);
            e.getCurrentItem().setItemMeta(meta);
        }
    }

    public static String ustawEkwipunek(Player gracz, String nazwa) {
        Typ typ = sprawdzCzyIstnieje(nazwa);
        if (typ != null) {
            // Unknown names get command-type-error here and in the other lookup methods below.
            return typ.setEkwipunek(gracz);
        }
        return Wiadomosci.wiad("command-type-error");
    }

    public static String wlacz(String nazwa) {
        Typ typ = sprawdzCzyIstnieje(nazwa);
        if (typ != null) {
            return typ.wlacz();
        }
        return Wiadomosci.wiad("command-type-error");
    }

    public static String wylacz(String nazwa) {
        Typ typ = sprawdzCzyIstnieje(nazwa);
        if (typ != null) {
            return typ.wylacz();
        }
        return Wiadomosci.wiad("command-type-error");
    }

    public static String typInfo(String nazwa) {
        Typ typ = sprawdzCzyIstnieje(nazwa);
        if(typ != null){
            return typ.typInfo();
        }
        return Wiadomosci.wiad("command-type-error");
    }

    public static boolean sprawdzCzyMoznaGrac(String nazwa) {
        Typ typ = sprawdzCzyIstnieje(nazwa);
        if (typ != null) {
            return typ.getWlaczony();
        }
        // An unknown type counts as not playable.
        return false;
    }

    public static String dodajMoba(String typS, Player gracz) {
        Typ typ = sprawdzCzyIstnieje(typS);
        if (typ != null) {
            return typ.dodajMoba(gracz);
        }
        return Wiadomosci.wiad("command-type-error");
    }

    public static String usunMoba(String typS, String numer) {
        Typ typ = sprawdzCzyIstnieje(typS);
        if (typ != null) {
            // The number is parsed from the command text, and text that is no number gets the
            // usage message; the range check happens in Typ.usunMoba.
            try {
                return typ.usunMoba(Integer.valueOf(numer));
            } catch (NumberFormatException e) {
                return Wiadomosci.wiad("command-removemob-usage");
            }
        }
        return Wiadomosci.wiad("command-type-error");
    }

    public static String listaMobow(String typS) {
        Typ typ = sprawdzCzyIstnieje(typS);
        if (typ != null) {
            return typ.listaMobow();
        }
        return Wiadomosci.wiad("command-type-error");
    }
}
