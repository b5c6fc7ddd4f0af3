/*
 * Maps each player to a single G_Gra. dolacz checks that the type may be played, then stworz makes
 * a game on a player's first join or switches the type of their existing game. opusc calls the
 * game's own opusc and returns the leave message, or an error when the player has no entry.
 */
package com.github.norritra.komendy;

import com.github.norritra.Wiadomosci;
import com.github.norritra.gra.G_Gra;
import com.github.norritra.gra.G_Lokacja;
import com.github.norritra.konfiguracja.Typy;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class Dolaczanie {
    private static final HashMap<Player, G_Gra> listaGier = new HashMap<>();

    public static G_Gra getGra(Player gracz) {
        // A player who has a game but is outside the game world gets null here.
        if(gracz.getWorld().getName().equalsIgnoreCase(G_Lokacja.swiat()) && listaGier.get(gracz) != null) {
            return listaGier.get(gracz);
        }
        return null;
    }

    public static String dolacz(Player gracz, String typ) {
        if (Typy.sprawdzCzyMoznaGrac(typ)) {
            stworz(gracz, typ);
            return Wiadomosci.wiad("command-join");
        } else {
            return Wiadomosci.wiad("command-join-error");
        }
    }

    public static void stworz(Player gracz,String typ) {
        if(listaGier.get(gracz) == null) {
            listaGier.put(gracz,new G_Gra(gracz,typ));
        } else {
            // A second join reuses the same G_Gra and only changes its type.
            listaGier.get(gracz).zmienTyp(Typy.sprawdzCzyIstnieje(typ));
        }
    }

    public static String opusc(Player gracz) {

        if(listaGier.containsKey(gracz)) {
            // The map entry stays in place, so a later join reaches the zmienTyp branch of stworz.
            listaGier.get(gracz).opusc();
            return Wiadomosci.wiad("command-leave");
        }
        return Wiadomosci.wiad("command-leave-error");
    }

}
