/*
 * PlaceholderAPI expansion registered under "dmcbwp". For identifiers containing "record_" it
 * strips that text, looks up the type and returns the player's stored record as a string. An
 * unknown type, a zero record or any other identifier yields "86400".
 */
package com.github.norritra.dodatki;

import com.github.norritra.konfiguracja.Typ;
import com.github.norritra.konfiguracja.Typy;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class Papi extends PlaceholderExpansion {

    @Override
    public String getIdentifier() {
        return "dmcbwp";
    }

    @Override
    public String getAuthor() {
        return "ExampleAuthor";
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public String onPlaceholderRequest(Player p, String identifier) {

        // For example "record_bridge" becomes "bridge"; replace removes every occurrence of
        // "record_", not only a leading one.
        if (identifier.contains("record_")) {
            String tekst = identifier.replace("record_", "");
            Typ typ = Typy.sprawdzCzyIstnieje(tekst);
            if (typ != null) {
                double rekord = typ.getTopka(p);
                if (rekord != 0) {
                    return rekord + "";
                }

            }
        }


        return "86400";
    }
}
