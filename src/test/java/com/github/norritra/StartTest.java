/*
 * Start-up and shut-down tests. They cover files unpacked on start, the game world rebuilt on
 * restart, the plug-in disabling itself without FastAsyncWorldEdit, types and records written when
 * the server stops, and messages.yml merged with defaults or replaced by an imported language.
 * Several tests restart the server to read back what the plug-in saved.
 */
package com.github.norritra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import serwer.Gracz;

class StartTest extends BazaTestu {

    @Test
    void startWypakowujePlikiOdbudowujeSwiatIRejestrujeKomende() throws IOException {
        // FastAsyncWorldEdit is on and PlaceholderAPI is off.
        start(true, false);
        for (String nazwa : new String[] {"config.yml", "messages.yml", "types.yml", "schematics/tntjump2.schem"}) {
            assertTrue(plik(nazwa).exists(), nazwa);
        }
        assertTrue(serwer.dziennik.contains("[bwp] INFO: Plugin successfully turned on!"));
        // A marker file put in the game world folder is gone after the restart, so that folder is
        // recreated on start.
        File znacznik = folder.resolve("DMC-BWPRACTICE/znacznik").toFile();
        assertTrue(znacznik.createNewFile());
        Gracz gracz = gracz("Steve", false);
        gracz.chat("/bwp");
        assertTrue(wszystkie(gracz.wiadomosci).contains("/bwp join <type>"));
        // Without PlaceholderAPI the expansion is not registered.
        assertEquals("%dmcbwp_record_x%", PlaceholderAPI.setPlaceholders(gracz, "%dmcbwp_record_x%"));

        restart();
        assertFalse(znacznik.exists());
        assertNotNull(serwer.getWorld("DMC-BWPRACTICE"));
        // With PlaceholderAPI present, the record placeholder resolves even for a type that does
        // not exist.
        assertEquals("86400", PlaceholderAPI.setPlaceholders(gracz("Steve", false), "%dmcbwp_record_x%"));
    }

    @Test
    void bezFaweWylaczaSie() throws IOException {
        // Without FastAsyncWorldEdit the plug-in logs the missing dependency, ends up disabled and
        // unpacks no config.yml.
        start(false, true);
        assertFalse(serwer.getPlugin("bwp").isEnabled());
        assertTrue(serwer.dziennik.contains("[bwp] WARNING: You are missing any of the required plugins: FastAsyncWorldEdit"));
        assertFalse(plik("config.yml").exists());
    }

    @Test
    void zamkniecieZapisujeTypyIRekordyTypuZWielkaLitera() throws IOException {
        start();
        kurs(1);
        Gracz gracz = gracz("Steve", false);
        // Joining and the placeholder use lower case. After the restart, types.yml and players.yml
        // still key the type as Kurs, with the pushing flag from slot 1 saved.
        gracz.chat("/bwp join kurs");
        odczekaj();
        gracz.teleport(gracz.getLocation().add(0, 0, 30));
        gracz.nadepnij();
        String rekord = PlaceholderAPI.setPlaceholders(gracz, "%dmcbwp_record_kurs%");
        assertTrue(wszystkie(gracz.wiadomosci).contains("New record: " + rekord + "s"));

        restart();
        YamlConfiguration typy = yml("types.yml");
        assertEquals(60, typy.getInt("types.Kurs.maxY"));
        assertTrue(typy.getBoolean("types.Kurs.GAMETYPE-pushing"));
        assertEquals(Double.parseDouble(rekord), yml("players.yml").getDouble("players.Steve.Kurs"));
        gracz = gracz("Steve", false);
        gracz.chat("/bwp stats");
        assertTrue(wszystkie(gracz.wiadomosci).contains("KURS: " + rekord + "s"));
    }

    @Test
    void wiadomosciUzupelniaBrakiIImportujeJezyk() throws IOException {
        // config creates the plug-in folder first, so messages.yml can be written there before the
        // start.
        config("langimport", "xx");
        Files.writeString(plik("messages.yml").toPath(), "command-join: 'Moje'\nprefix: 'P '\n");
        start();
        // xx is not a known language. langimport goes back to default, existing keys keep their
        // values, and missing keys are added.
        assertTrue(serwer.dziennik.contains("[bwp] INFO: This language does not exist in the database!"));
        assertEquals("default", yml("config.yml").getString("langimport"));
        YamlConfiguration wiadomosci = yml("messages.yml");
        assertEquals("Moje", wiadomosci.getString("command-join"));
        assertEquals("P ", wiadomosci.getString("prefix"));
        assertEquals("{prefix}&aGo!", wiadomosci.getString("game-start"));
        assertFalse(serwer.dziennik.stream().anyMatch(l -> l.contains("(ommand-join)") || l.contains("(command-join)")));

        serwer.zatrzymaj();
        // eng replaces command-join with its own text, and langimport is reset afterwards.
        config("langimport", "eng");
        start();
        assertEquals("{prefix}&aYou have joined the game.", yml("messages.yml").getString("command-join"));
        assertEquals("default", yml("config.yml").getString("langimport"));
    }
}
