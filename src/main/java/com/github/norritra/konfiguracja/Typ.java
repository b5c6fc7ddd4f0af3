/*
 * Holds one game type's settings, its GUI icon and a per-player score map, and turns changes from
 * commands and from the configuration GUI into field updates and message texts. Typy builds
 * instances from the types file or from a new-type command, and writes them back through
 * zapiszDoPliku with the same keys Typy.zaladujTyp reads. The three game-rule flags are edited by
 * toggling lore in Typy's GUI and are read back in zapisGui when it closes. Mob positions are
 * stored relative to the game location.
 */
package com.github.norritra.konfiguracja;

import com.github.norritra.Config;
import com.github.norritra.Pliki;
import com.github.norritra.Wiadomosci;
import com.github.norritra.dodatki.Gui;
import com.github.norritra.gra.G_Gra;
import com.github.norritra.gra.G_Statystyki;
import com.github.norritra.komendy.Dolaczanie;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class Typ {

    private final String nazwa;
    private final int maxY;
    private final int dlugosc;
    private final String schematStartu;
    private final String schematKoncowy;
    String blok;
    String opis;
    private boolean bicie;
    private boolean spychanie;
    private boolean tntjump;
    private boolean wlaczony;
    /**
     * Icon built by Gui.dodaj from blok, nazwa, wlaczony and opis; the constructor, wlacz, wylacz
     * and setOpis rebuild it through itemOdswiez after changing a value it is made from.
     */
    private ItemStack item;
    private ArrayList<ItemStack> ekwipunek;
    /**
     * Mob spawn points stored as offsets from the game's location (see dodajMoba), numbered from 0
     * in the order they were added.
     */
    private final ArrayList<Location> lokacjeMobow;

    /**
     * Score per player for this type; it is written out together with the type in zapiszDoPliku.
     */
    private final HashMap<Player, Double> topka = new HashMap<>();

    public Typ(String nazwa, int maxY, int dlugosc, String schematStartu, String schematKoncowy, boolean bicie, boolean spychanie, boolean tntjump, boolean wlaczony, ArrayList<ItemStack> ekwipunek, ArrayList<Location> lokacjeMobow, String blok, String opis) {
        this.nazwa = nazwa;
        this.maxY = maxY;
        this.dlugosc = dlugosc;
        this.schematStartu = schematStartu;
        this.schematKoncowy = schematKoncowy;
        this.bicie = bicie;
        this.spychanie = spychanie;
        this.tntjump = tntjump;
        this.wlaczony = wlaczony;
        this.ekwipunek = ekwipunek;
        this.lokacjeMobow = lokacjeMobow;
        this.blok = blok;
        this.opis = opis;

        itemOdswiez();
    }

    private void itemOdswiez() {
        item = Gui.dodaj(blok, nazwa, wlaczony, opis);
    }

    public String getNazwa() {
        return nazwa;
    }

    public int getMaxY() {
        return maxY;
    }

    public int getDlugosc() {
        return dlugosc;
    }

    public String getSchematStartu() {
        return schematStartu;
    }

    public String getSchematKoncowy() {
        return schematKoncowy;
    }

    public boolean getBicie() {
        return bicie;
    }

    public boolean getSpychanie() {
        return spychanie;
    }

    public boolean getTntjump() {
        return tntjump;
    }

    public boolean getWlaczony() {
        return wlaczony;
    }

    public ArrayList<ItemStack> getEkwipunek() {
        return ekwipunek;
    }

    public ArrayList<Location> getLokacjeMobow() {
        return lokacjeMobow;
    }

    /**
     * Zwraca informacje o danym typie
     */
    public String typInfo() {
        return Wiadomosci.wiad("command-typelist-2")
                .replace("{type}", nazwa)
                .replace("{maxY}", String.valueOf(maxY))
                .replace("{length}", String.valueOf(dlugosc))
                .replace("{startschem}", schematStartu)
                .replace("{endschem}", schematKoncowy)
                .replace("{listitems}", Typy.listaItemow(ekwipunek))
                .replace("{gtype-damage}", String.valueOf(bicie))
                .replace("{gtype-pushing}", String.valueOf(spychanie))
                .replace("{gtype-tntjump}", String.valueOf(tntjump))
                .replace("{enabled}", String.valueOf(wlaczony))
                .replace("{block}", blok);
    }

    /**
     * Włącza dany typ
     */
    public String wlacz() {
        wlaczony = true;
        itemOdswiez();
        return Wiadomosci.wiad("command-type-enable");
    }

    /**
     * Wyłącza dany typ
     */
    public String wylacz() {
        wlaczony = false;
        itemOdswiez();
        return Wiadomosci.wiad("command-type-disable");
    }

    /**
     Zapisuje wszystkie dane o danym typie do pliku typów
     */
    public void zapiszDoPliku() {
        // One configuration object is loaded once and passed to every write, each under this
        // type's name as it was given, not the lowercased key Typy uses.
        YamlConfiguration zapis = Pliki.konfiguracja("types");
        Pliki.zapisPlik("types", nazwa, "maxY", maxY, zapis);
        Pliki.zapisPlik("types", nazwa, "length", dlugosc, zapis);
        Pliki.zapisPlik("types", nazwa, "startschem", schematStartu, zapis);
        Pliki.zapisPlik("types", nazwa, "endschem", schematKoncowy, zapis);
        Pliki.zapisPlik("types", nazwa, "eq", ekwipunek, zapis);
        Pliki.zapisPlik("types", nazwa, "GAMETYPE-damage", bicie, zapis);
        Pliki.zapisPlik("types", nazwa, "GAMETYPE-pushing", spychanie, zapis);
        Pliki.zapisPlik("types", nazwa, "GAMETYPE-tntjump", tntjump, zapis);
        Pliki.zapisPlik("types", nazwa, "enabled", wlaczony, zapis);
        Pliki.zapisPlik("types", nazwa, "mobs", lokacjeMobow, zapis);
        Pliki.zapisPlik("types", nazwa, "block", blok, zapis);
        Pliki.zapisPlik("types", nazwa, "desc", opis, zapis);
        // Scores go through G_Statystyki rather than the types file.
        G_Statystyki.zapiszDoPliku(topka, nazwa);
    }

    /**
     Odczytuje wszystkie GameTypy po zamknięciu GUI i daje je do definicji dla danego typu
     */
    public void zapisGui(InventoryCloseEvent e) {
        // Slots 0, 1 and 2 hold the damage, pushing and TNT-jump items made by Typy.itemyDoGui,
        // and the last lore line of each is the flag. Boolean.parseBoolean gives true only for
        // "true" in any case, so any other last line sets the flag to false.
        bicie = Boolean.parseBoolean(e.getInventory().getItem(0).getItemMeta().getLore().get(e.getInventory().getItem(0).getItemMeta().getLore().size() - 1));
        spychanie = Boolean.parseBoolean(e.getInventory().getItem(1).getItemMeta().getLore().get(e.getInventory().getItem(1).getItemMeta().getLore().size() - 1));
        tntjump = Boolean.parseBoolean(e.getInventory().getItem(2).getItemMeta().getLore().get(e.getInventory().getItem(2).getItemMeta().getLore().size() - 1));
    }

    /**
     Ustawia ekwipunek danego typu
     */
    public String setEkwipunek(Player gracz) {
        ArrayList<ItemStack> itemy = new ArrayList<>();
        // Empty slots come back as null and are skipped, so the saved list keeps only real items
        // in slot order and loses their slot positions.
        for (ItemStack item : gracz.getInventory()) {
            if (item != null) {
                itemy.add(item);
            }
        }
        // The whole list is replaced, not appended to.
        ekwipunek = itemy;
        return Wiadomosci.wiad("command-type-eqsave");
    }

    /**
     * Dodaje mob location danego typu
     */
    public String dodajMoba(Player gracz) {
        G_Gra gra = Dolaczanie.getGra(gracz);
        Location lokacjaGry = gra.getLocation();
        // Subtracting the game origin makes the stored point relative: a player at (105, 70, 210)
        // in a game at (100, 64, 200) is saved as (5, 6, 10).
        lokacjaGry = gracz.getLocation().subtract(lokacjaGry.getX(), lokacjaGry.getY(), lokacjaGry.getZ());
        lokacjeMobow.add(lokacjaGry);
        return Wiadomosci.wiad("command-type-addmob");
    }

    /**
     * Usuwa mob location danego typu.
     * @param numer to numer mobka liczony od 0 w pliku
     */
    public String usunMoba(int numer) {
        // Indexes match the numbers shown by listaMobow; with three points, 0 to 2 are accepted
        // and 3 gives the error message. Removing one shifts the later numbers down by one.
        if (numer >= 0 && numer < lokacjeMobow.size()) {
            lokacjeMobow.remove(numer);
            return Wiadomosci.wiad("command-type-removemob");
        }
        return Wiadomosci.wiad("command-type-removemob-error");
    }

    /**
     * Zwraca listę mobów danego typu
     */
    public String listaMobow() {
        String tekst = "";
        // Builds one line per point with its index; with no points the result is an empty string.
        for (int i = 0; i < lokacjeMobow.size(); i++) {
            Location lokacja = lokacjeMobow.get(i);
            tekst += Wiadomosci.wiad("command-type-listmobs")
                    .replace("{loc}", lokacja.getX() + ", " + lokacja.getY() + ", " + lokacja.getZ())
                    .replace("{number}", "" + i) + "\n";
        }
        return tekst;
    }

    /**
     * Width is a single value in Config, the same for every type.
     */
    public int getSzerokosc() {
        return Config.szerokosc;
    }

    public ItemStack getItem() {
        return item;
    }

    public void setOpis(String opisS) {
        opis = opisS;
        itemOdswiez();
    }

    public void addTopka(Player gracz, double wynik) {
        topka.put(gracz, wynik);
    }

    public boolean czyMaTopke(Player gracz) {
        return topka.containsKey(gracz);
    }

    /**
     * A player with no stored score gets 0.0, so callers can't tell that apart from a real zero
     * without czyMaTopke.
     */
    public Double getTopka(Player gracz) {
        if (topka.get(gracz) != null) {
            return topka.get(gracz);
        } else {
            return 0.0;
        }
    }
}
