/*
 * Loads config.yml through Pliki into one shared static YamlConfiguration, then sets the lobby
 * location in G_Lokacja and the map width from it. Every getter reads that shared object by key,
 * so zaladuj must run before any getter is called.
 */
package com.github.norritra;

import com.github.norritra.gra.G_Lokacja;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    public static YamlConfiguration config;
    public static int szerokosc;

    public static void zaladuj() {

        config = Pliki.konfiguracja("config");
        // If no lobby location is stored, the lobby falls back to x 0, y 80, z 0 in the first
        // world the server lists.
        if (getLocation("lobby") == null) {
            Location lokacja = new Location(Bukkit.getWorlds().get(0), 0, 80, 0);
            G_Lokacja.lobby = lokacja;
        }
        else {
            G_Lokacja.lobby = getLocation("lobby");
        }
        szerokosc = getInteger("map-width");
    }

    public static Location getLocation(String nazwa) {
        if (config.getLocation(nazwa) != null) {
            return config.getLocation(nazwa);
        }
        return null;
    }

    public static int getInteger(String nazwa) {
        return config.getInt(nazwa);
    }

    public static boolean getBoolean(String nazwa) {
        return config.getBoolean(nazwa);
    }

    public static ArrayList getList(String nazwa) {
        return (ArrayList) config.getList(nazwa);
    }

    public static Double getDouble(String nazwa) {
        return config.getDouble(nazwa);
    }

    public static String getString(String nazwa) {
        return config.getString(nazwa);
    }

}
