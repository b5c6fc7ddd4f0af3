/*
 * Holds each player's best time per game type in memory and copies it to and from the "players"
 * YAML file. zaladuj has to run first, because the read and save methods use the zapis it sets. A
 * stored time of 0 means no record: it shows as the no-record line, is always beaten by a new
 * time, and is never written out. Lower times count as better.
 */
package com.github.norritra.gra;

import com.github.norritra.Pliki;
import com.github.norritra.Wiadomosci;
import com.github.norritra.konfiguracja.Typ;
import com.github.norritra.konfiguracja.Typy;

import java.util.HashMap;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class G_Statystyki {

    static YamlConfiguration zapis;

    public static void zaladuj() {
        zapis = Pliki.konfiguracja("players");
    }

    public static void wyjmijStatystykiZPliku(Player gracz) {
        for (String typS : Typy.listaTypow.keySet()) {
            Typ typ = Typy.sprawdzCzyIstnieje(typS);
            // The file value is used only for types with no time in memory yet, so a time already
            // held in memory is not overwritten.
            if(!typ.czyMaTopke(gracz)) { typ.addTopka(gracz,Pliki.getDouble(zapis,"players", gracz.getName(), typ.getNazwa())); }
        }
    }

    public static String sprawdzStaty(Player gracz) {
        String tekst = Wiadomosci.wiad("command-stats").replace("{player}",gracz.getDisplayName()) + "\n";

        for(String typS: Typy.listaTypow.keySet()) {
            double top = Typy.sprawdzCzyIstnieje(typS).getTopka(gracz);
            if(top == 0) {
                tekst += Wiadomosci.wiad("command-norecord-format").replace("{type}",typS.toUpperCase()) + "\n";
            }
            else {
                tekst += Wiadomosci.wiad("command-record-format").replace("{type}", typS.toUpperCase()).replace("{record}", top + "") + "\n";
            }
        }

        return tekst;
    }

    public static void sprawdzCzyLepszy(Player gracz, double czas, Typ typ) {
        double aktualny = typ.getTopka(gracz);

        // With a record of 30.0 and a new time of 25.5, the record becomes 25.5 and {time} shows
        // 4.5, the gain.
        if(aktualny > czas || aktualny == 0) {
            typ.addTopka(gracz,czas);
            gracz.sendMessage(Wiadomosci.wiad("stats-record").replace("{time}",(aktualny - czas) + "").replace("{record}", czas + ""));
        }
        else {
            // Times equal to or slower than the record end here: with a record of 30.0 and a time
            // of 32.0, {time} shows the gap 2.0.
            gracz.sendMessage(Wiadomosci.wiad("stats-norecord").replace("{score}", czas + "").replace("{time}", (czas - aktualny ) + "").replace("{record}", aktualny + ""));
        }
    }

    public static void zapiszDoPliku(HashMap<Player, Double> topka, String typ) {
        for(Player gracz: topka.keySet()) {
            double wynik = topka.get(gracz);
            // Zero results are skipped, so a player with no record gets no entry in the file.
            if(wynik != 0) {
                Pliki.zapisPlik("players", gracz.getName(), typ, wynik, zapis);
            }
        }
    }

}
