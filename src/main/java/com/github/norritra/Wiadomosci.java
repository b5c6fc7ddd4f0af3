/*
 * Loads messages.yml and formats chat text. Before loading, it may overwrite the file with a
 * bundled language chosen by langimport, then copies in any top-level keys that the bundled
 * messages.yml has and the file lacks. Lookups replace {prefix} and translate & colour codes.
 * Config.zaladuj must have run first.
 */
package com.github.norritra;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class Wiadomosci {

    static YamlConfiguration wiadomosci;
    static String prefix;

    public static void zaladuj() {

        // The language is applied before the missing-key check, so keys absent from an imported
        // translation are filled in from the bundled messages.yml.
        ustawJezyk();
        sprawdzAktualneWiadomosci();

        wiadomosci = Pliki.konfiguracja("messages");
        prefix = wiadomosci.getString("prefix");

    }

    public static String wiad(String nazwa) {

        String wiad = wiadomosci.getString(nazwa);
        if (wiad != null) {
            return sformatujWiadomosc(wiad);
        }
        // An unknown key returns its own name, unformatted, so wiad never returns null.
        return nazwa;

    }

    public static String sformatujWiadomosc(String wiad) {
        wiad = wiad.replace("{prefix}", prefix);
        wiad = ChatColor.translateAlternateColorCodes('&', wiad);
        return wiad;
    }

    public static List<String> lista(String nazwa) {

        List<String> tekst = (List<String>) wiadomosci.getList(nazwa);
        // Each line is formatted in place in the list the configuration returned, then that same
        // list is returned.
        for (int i=0;i<tekst.size();i++) {

            String linijka = tekst.get(i);
            tekst.set(i, sformatujWiadomosc(linijka));

        }

        return tekst;

    }

    private static void ustawJezyk() {
        try {

            String lang = Config.getString("langimport");
            // The value default means no import. The value eng restores the bundled messages.yml,
            // and any other code loads messages-<code>.yml; for example, pl reads messages-pl.yml.
            if (!lang.equalsIgnoreCase("default")) {
                Main.plugin.getLogger().log(Level.INFO, "I am setting new messages.yml..");

                if (lang.equalsIgnoreCase("eng")) {
                    Main.plugin.saveResource("messages.yml", true);
                }
                else {
                    InputStream zasob = Main.plugin.getResource("messages-" + lang + ".yml");
                    if(zasob != null) {
                        YamlConfiguration zapisJezyka = YamlConfiguration.loadConfiguration(new InputStreamReader(zasob));
                        zapisJezyka.save(Pliki.plik("messages"));
                        Main.plugin.getLogger().log(Level.INFO, "New language set successfully!");
                    }
                    else {
                        Main.plugin.getLogger().log(Level.INFO, "This language does not exist in the database!");
                    }

                }

            }
            // langimport is reset to default afterwards, so an import happens once and later
            // restarts keep any edits to messages.yml.
            Pliki.zapisConfig("langimport", "default");

        }catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void sprawdzAktualneWiadomosci() {

        Main.plugin.getLogger().log(Level.INFO, "I check if there are any missing messages in the messages.yml");
        // Only key names are compared. The label Domyslne wiadomosci tells listaWiadomosci to read
        // the bundled resource instead of a file path.
        ArrayList domyslne = listaWiadomosci("Domyslne wiadomosci");
        ArrayList aktualne = listaWiadomosci(Pliki.plik("messages").getAbsolutePath());

        sprawdzCzySaBraki(domyslne, aktualne);

    }

    private static void sprawdzCzySaBraki(ArrayList<String> domyslne, ArrayList<String> aktualne) {

        ArrayList braki = new ArrayList();
        for (String nazwa : domyslne) {
            // A bundled key is missing when the current file's key list does not contain it.
            if (aktualne.contains(nazwa)) continue;
            braki.add(nazwa);
        }

        if (braki.size() > 0) {
            dodajBraki(braki);
        }

    }

    private static void dodajBraki(ArrayList<String> braki) {
        try {

            // Each missing key gets its value from the bundled file, and the file is saved once
            // after all keys are set.
            YamlConfiguration zapisDomyslny = YamlConfiguration.loadConfiguration(new InputStreamReader(Main.plugin.getResource("messages.yml")));
            YamlConfiguration zapisAktualny = Pliki.konfiguracja("messages");

            for (String brak : braki) {

                zapisAktualny.set(brak, zapisDomyslny.get(brak));
                Main.plugin.getLogger().log(Level.INFO, "Missing message detected! (" + brak + ")");

            }

            zapisAktualny.save(Pliki.plik("messages"));
            Main.plugin.getLogger().log(Level.INFO, "I finished searching for missing messages.");
        }catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    private static ArrayList listaWiadomosci(String nazwa) {

        try {

            ArrayList<String> klucze = new ArrayList<String>();

            InputStream plik;
            if (nazwa.equalsIgnoreCase("Domyslne wiadomosci")) {
                plik = Main.plugin.getResource("messages.yml");
            }
            else {
                plik = new FileInputStream(nazwa);
            }

            Reader reader = new InputStreamReader(plik);
            int znak = 0;
            String wyraz = "";
            // stop 0 means the scanner is still reading the start of a line; stop 1 skips the rest
            // of the line until the next newline. A line starting with a space (nested) or #
            // (comment) gives no key. For example, prefix: '&7' gives prefix, while an indented
            // name: x gives nothing.
            int stop = 0;
            // collects the top-level keys: text before ':' at the start of a line
            while (znak != -1) {

                znak = reader.read();

                if (znak == '\n') {
                    if (stop == 1) {
                        stop = 0;
                    }
                    wyraz = "";
                    continue;
                }

                if (stop == 0) {

                    if (znak == ' ' || znak == '#') {
                        stop = 1;
                        continue;
                    }

                    if (znak == ':') {
                        klucze.add(wyraz);
                        stop = 1;
                        continue;
                    }
                    else {
                        wyraz += (char)znak;
                        continue;
                    }
                }
            }
            reader.close();

            return klucze;
        }catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

}
