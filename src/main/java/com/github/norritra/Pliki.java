/*
 * File helpers for the plugin's data folder. They copy the bundled defaults, build paths to named
 * YAML and schematic files, and read or write values under dotted keys of the form
 * file.category.key. Each writer saves right after setting a value, and an IOException during a
 * save is rethrown as a RuntimeException.
 */
package com.github.norritra;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;

public class Pliki {

    //Ogólne narzędzia do plików

    private static String ustalSciezke(String nazwa, String klucz) {

        // The key is appended with a dot unless it is empty. For example, types.easy with maxY
        // gives types.easy.maxY.
        String sciezka = nazwa;
        if (!klucz.equalsIgnoreCase("")) {
            sciezka = sciezka + "." + klucz;
        }

        return sciezka;

    }

    public static void zaladuj() {
        // Passing false to saveResource leaves existing files as they are, so user edits survive
        // restarts.
        Main.plugin.saveResource("config.yml", false);
        Main.plugin.saveResource("messages.yml", false);
        Main.plugin.saveResource("types.yml", false);

        // Schematics are copied only when the schematics folder is missing. If the folder exists,
        // a single deleted schematic is not restored.
        if (!new File(Main.plugin.getDataFolder() + "/schematics").exists()) {
            Main.plugin.saveResource("schematics/180.schem", false);
            Main.plugin.saveResource("schematics/avoid180.schem", false);
            Main.plugin.saveResource("schematics/brokenbridge.schem", false);
            Main.plugin.saveResource("schematics/end.schem", false);
            Main.plugin.saveResource("schematics/enderpearl.schem", false);
            Main.plugin.saveResource("schematics/hit.schem", false);
            Main.plugin.saveResource("schematics/mix.schem", false);
            Main.plugin.saveResource("schematics/start.schem", false);
            Main.plugin.saveResource("schematics/targets.schem", false);
            Main.plugin.saveResource("schematics/tntjump.schem", false);
            Main.plugin.saveResource("schematics/tntjump2.schem", false);
        }
    }

    public static File plik(String nazwa) {
        // The name is given without its extension; for example, config resolves to config.yml in
        // the data folder.
        return new File(Main.plugin.getDataFolder() + "/" + nazwa + ".yml");
    }

    public static YamlConfiguration konfiguracja(String nazwa) {
        return YamlConfiguration.loadConfiguration(plik(nazwa));
    }

    public static ArrayList getArray(YamlConfiguration zapis, String plikNazwa, String kategoria, String klucz) {
        return (ArrayList) zapis.getList(plikNazwa + "." + kategoria + "." + klucz);
    }

    public static void zapisConfig(String nazwa, Object wartosc) {
        try {

            // This writes to the shared Config.config and saves it to config.yml, so memory and
            // disk match. Config.zaladuj must have run first.
            Config.config.set(nazwa, wartosc);
            Config.config.save(plik("config"));

        }catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void zapisPlik(String nazwaPliku, String nazwa, String klucz, Object wartosc, YamlConfiguration zapis) {
        try {

            // For example, file types, name easy and key maxY write types.easy.maxY into
            // types.yml.
            String sciezka = nazwaPliku + "." + nazwa;
            sciezka = ustalSciezke(sciezka, klucz);
            // A null zapis loads the file fresh. Passing an already loaded configuration saves its
            // other pending changes along with this value.
            if (zapis == null) {
                zapis = Pliki.konfiguracja(nazwaPliku);
            }
            zapis.set(sciezka, wartosc);
            zapis.save(Pliki.plik(nazwaPliku));

        }catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static int getInteger(YamlConfiguration zapis, String plikNazwa, String kategoria, String klucz) {
        return zapis.getInt(plikNazwa + "." + kategoria + "." + klucz);
    }

    public static File schemat(String nazwa) {
        return new File(Main.plugin.getDataFolder() + "/schematics/" + nazwa + ".schem");
    }

    public static boolean getBoolean(YamlConfiguration zapis, String plikNazwa, String kategoria, String klucz) {
        return zapis.getBoolean(plikNazwa + "." + kategoria + "." + klucz);
    }

    public static String getString(YamlConfiguration zapis, String plikNazwa, String kategoria, String klucz) {
        return zapis.getString(plikNazwa + "." + kategoria + "." + klucz);
    }

    public static double getDouble(YamlConfiguration zapis, String plikNazwa, String kategoria, String klucz) {
        return zapis.getDouble(plikNazwa + "." + kategoria + "." + klucz);
    }

}
