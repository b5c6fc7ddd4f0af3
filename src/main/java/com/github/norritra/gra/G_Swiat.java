/*
 * Rebuilds the game world on load as a new world made by GeneratorPustegoSwiata, under the name
 * G_Lokacja.swiat() gives. stworzOdNowa creates or loads the world, unloads it, deletes its folder
 * and creates it again. Each creation turns off mob spawning, the daylight and weather cycles,
 * advancement announcements and death messages, turns on immediate respawn, stops keeping spawn in
 * memory, and sets G_Lokacja.lokacja from the "world-y" setting.
 */
package com.github.norritra.gra;

import com.github.norritra.Config;
import com.github.norritra.dodatki.GeneratorPustegoSwiata;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.WorldCreator;

public class G_Swiat {
    public static void zaladuj() {
	stworzOdNowa(G_Lokacja.swiat());
    }

    public static void stworzOdNowa(String nazwa) {
	// The first creation makes sure the world is loaded, because usunSwiatBukkit reads its folder
	// through Bukkit.getWorld.
	stworzSwiatBukkit(nazwa);
	usunSwiatBukkit(nazwa);
	stworzSwiatBukkit(nazwa);
    }

    public static void usunSwiatBukkit(String nazwa) {
	File folder = Bukkit.getWorld(nazwa).getWorldFolder();
	// Unloads without saving, so nothing is flushed to the folder that is about to be deleted; a
	// world that could not be unloaded keeps its folder.
	if (Bukkit.getServer().unloadWorld(nazwa, false)) {
	    usunPlikiSwiata(folder);
	}
    }

    /**
     * Deletes depth first, removing files and subfolders before the folder itself, because
     * File.delete cannot remove a folder that still has contents.
     */
    private static void usunPlikiSwiata(File folder) {
	if (folder.exists()) {
	    File[] pliki = folder.listFiles();
	    for (int i = 0; i < pliki.length; i++) {
		if (pliki[i].isDirectory()) {
		    usunPlikiSwiata(pliki[i]);
		} else {
		    pliki[i].delete();
		}
	    }
	    folder.delete();
	}
    }

    public static void stworzSwiatBukkit(String nazwa) {
	try {
	    WorldCreator wc = new WorldCreator(nazwa);
	    wc.generator(new GeneratorPustegoSwiata());
	    wc.createWorld();

	    Bukkit.getWorld(nazwa).setGameRule(GameRule.DO_MOB_SPAWNING, false);
	    Bukkit.getWorld(nazwa).setGameRule(GameRule.DO_DAYLIGHT_CYCLE, false);
	    Bukkit.getWorld(nazwa).setGameRule(GameRule.DO_WEATHER_CYCLE, false);
	    Bukkit.getWorld(nazwa).setGameRule(GameRule.DO_IMMEDIATE_RESPAWN, true);
	    Bukkit.getWorld(nazwa).setGameRule(GameRule.ANNOUNCE_ADVANCEMENTS, false);
	    Bukkit.getWorld(nazwa).setGameRule(GameRule.SHOW_DEATH_MESSAGES, false);
	    Bukkit.getWorld(nazwa).setKeepSpawnInMemory(false);
	    // Runs only after the world exists, so the spawn location is computed in the new world.
	    G_Lokacja.lokacja = G_Lokacja.lokacjaY(Config.getInteger("world-y"));
	} catch (Exception ignored) {
	}
    }
}
