/*
 * Three handlers act on a player's G_Gra: checkpoint stores the player's position, start restarts
 * the timer and resets the course, and koniec records the finishing time.
 */
package com.github.norritra.gra;

import com.github.norritra.Wiadomosci;

import java.time.LocalTime;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class G_Plytki {

    public static void checkpoint(Player gracz, G_Gra gra) {
        gracz.sendMessage(Wiadomosci.wiad("game-checkpoint"));
        Location lokacja = gracz.getLocation().clone();
        // Pitch and yaw are set to zero, so after returning to the checkpoint the player faces a
        // fixed direction.
        lokacja.setPitch(0.0F);
        lokacja.setYaw(0.0F);
        gra.checkpoint = lokacja;
    }

    public static void start(Player gracz, G_Gra gra) {
        gracz.sendMessage(Wiadomosci.wiad("game-start"));
        gra.czasRozpoczecia = LocalTime.now();
        // The checkpoint goes back to the origin, the zombies are respawned and respawn clears the
        // placed objects, so each run starts from the same state.
        gra.checkpoint = gra.lokacja.clone();
        gra.skonfigurujMoby();
        gra.respawn();
    }

    public static void koniec(Player gracz, G_Gra gra) {

        // With spychanie, the run can't finish while any tracked zombie is still in listaMobow.
        if (gra.typ.getSpychanie() && gra.listaMobow.size() != 0) {
            gracz.sendMessage(Wiadomosci.wiad("game-end-error"));
            return;
        }

        double czas = gra.ustalKoncowyCzas();
        // The time goes to G_Statystyki, which compares it with the player's stored result for
        // this type.
        G_Statystyki.sprawdzCzyLepszy(gracz, czas, gra.typ);
        gracz.sendMessage(Wiadomosci.wiad("game-end").replace("{time}", czas + ""));
        gracz.teleport(gra.lokacja);

    }
}
