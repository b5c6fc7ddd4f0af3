/*
 * Plugin entry point. On enable it requires FastAsyncWorldEdit; if it is present, it registers the
 * PlaceholderAPI expansion when that plugin exists, loads every module, and then registers the
 * listeners and the bwp command with its tab completer. Without FastAsyncWorldEdit it disables
 * itself. On disable it only unloads the types.
 */
package com.github.norritra;

import com.github.norritra.dodatki.Papi;
import com.github.norritra.dodatki.Topka;
import com.github.norritra.gra.G_Itemy;
import com.github.norritra.gra.G_Statystyki;
import com.github.norritra.gra.G_Swiat;
import com.github.norritra.komendy.Blokada;
import com.github.norritra.komendy.GlownaKomenda;
import com.github.norritra.komendy.Tabowanie;
import com.github.norritra.konfiguracja.Typy;

import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static Main plugin;

    public void onEnable() {

        // The static instance is set first because the loaders reach the plugin through
        // Main.plugin.
        plugin = this;

        if (sprawdzCzyJestPlugin("FastAsyncWorldEdit")) {

            if (sprawdzCzyJestPlugin("PlaceholderAPI")) {
                new Papi().register();
            }

            zaladujWszystko();
            getServer().getPluginManager().registerEvents(new Listeners(), this);
            plugin.getCommand("bwp").setExecutor(new GlownaKomenda());
            plugin.getCommand("bwp").setTabCompleter(new Tabowanie());
            plugin.getLogger().log(Level.INFO, "Plugin successfully turned on!");
        }
        else {
            plugin.getLogger().log(Level.WARNING, "You are missing any of the required plugins: FastAsyncWorldEdit");
            plugin.getPluginLoader().disablePlugin(this);
        }

    }

    public void onDisable() {
        wyladujWszystkie();
        plugin.getLogger().log(Level.INFO, "Plugin successfully turned off!");
    }

    private boolean sprawdzCzyJestPlugin(String nazwa) {
        if (getServer().getPluginManager().getPlugin(nazwa) != null) {
            return true;
        }
        return false;
    }

    private void wyladujWszystkie() {
        Typy.wyladuj();
    }

    private void zaladujWszystko() {

        // Order matters here. Pliki copies the default files before they are read, and Config must
        // load before Wiadomosci, because its language step reads the langimport key through
        // Config.
        Pliki.zaladuj();
        Config.zaladuj();
        Wiadomosci.zaladuj();
        G_Swiat.zaladuj();
        Typy.zaladuj();
        G_Statystyki.zaladuj();
        Blokada.zaladuj();
        G_Itemy.zaladuj();
        Topka.zaladuj();

    }


}
