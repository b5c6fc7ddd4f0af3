/*
 * Copies a named .schem file from the folder set under "schematics" in Config into the plugin's
 * own schematics folder, and pastes a named schematic at a player's position through Fawe. Both
 * methods return a message text for the caller to show.
 */
package com.github.norritra.konfiguracja;

import com.github.norritra.Config;
import com.github.norritra.Main;
import com.github.norritra.Wiadomosci;
import com.github.norritra.dodatki.Fawe;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.bukkit.entity.Player;

public class Schematy {

    /**
     * Zmienia położenie/rodzaj schematu, aby został dodany na serwer
     */
    public static String zapisz(String nazwa) {
        String sciezka = Config.getString("schematics") + "/" + nazwa + ".schem";
        Path katalogZrodla = Path.of(new File(Config.getString("schematics") + "/").getAbsolutePath()).normalize();
        Path katalogCelu = Path.of(new File(Main.plugin.getDataFolder() + "/schematics/").getAbsolutePath()).normalize();
        Path zrodlo = Path.of(new File(sciezka).getAbsolutePath()).normalize();
        Path cel = Path.of(new File(Main.plugin.getDataFolder() + "/schematics/" + nazwa + ".schem").getAbsolutePath()).normalize();
        // Both paths are normalized before this check, so a name such as "../x" that resolves
        // outside either folder gets the error message and nothing is copied.
        if (!zrodlo.startsWith(katalogZrodla) || !cel.startsWith(katalogCelu)) {
            return Wiadomosci.wiad("command-schematic-error");
        }
        try {
            // An existing file of the same name in the target folder is overwritten; a missing
            // source file or any other copy failure lands in the catch below.
            Files.copy(zrodlo,
                    cel,
                    StandardCopyOption.REPLACE_EXISTING);
            return Wiadomosci.wiad("command-schem-save");
        } catch (IOException e) {
            return Wiadomosci.wiad("command-schematic-error");
        }
    }

    /**
     Wkleja schemat w miejscu, w którym stoi gracz
     */
    public static String wklej(String nazwa, Player gracz) {
        // The paste message is returned without any result from Fawe being looked at.
        Fawe.wklejSchemat(nazwa, gracz.getLocation());
        return Wiadomosci.wiad("command-schem-paste");
    }
}
