/*
 * Gives each tracked player a sidebar scoreboard and rebuilds it on a timer while they play.
 * dodajGracza starts one shared repeating task if none is running and adds the player to the
 * static list. On each run the task looks up every listed player's game through Dolaczanie.getGra
 * and draws a new board from that game's type, mob count, block count and time. usunScoreboard
 * takes the player off the list and cancels the task once the list is empty, so the next
 * dodajGracza starts a new one.
 */
package com.github.norritra.gra;

import com.github.norritra.Config;
import com.github.norritra.Main;
import com.github.norritra.Wiadomosci;
import com.github.norritra.komendy.Dolaczanie;
import com.github.norritra.konfiguracja.Typ;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class G_Scoreboard {
    /**
     * Players are appended without a duplicate check, so a player added twice appears twice;
     * remove drops only the first copy.
     */
    public static ArrayList<Player> listaGraczy = new ArrayList<>();
    static BukkitTask zadanie;

    public static void dodajGracza(Player gracz) {
        // A null task means no timer is running, because usunScoreboard sets it back to null after
        // cancelling.
        if(zadanie == null) {
            stworzNowyTaskTimer();
        }
        listaGraczy.add(gracz);

    }

    public static void stworzNowyTaskTimer() {
        zadanie = new BukkitRunnable() {
            @Override
            public void run() {
                for (Player gracz : listaGraczy) {
                    G_Gra gra = Dolaczanie.getGra(gracz);
                    granie(gra.gracz,gra.typ,gra.listaMobow.size(),gra.listaBlokow.size(),gra.ustalKoncowyCzas());
                }
            }
        }.runTaskTimer(Main.plugin, Config.getInteger("scoreboardrefresh"), Config.getInteger("scoreboardrefresh"));
    }

    public static void usunScoreboard(Player gracz) {
        listaGraczy.remove(gracz);
        if(listaGraczy.size() == 0 && zadanie != null) {
            zadanie.cancel();
            zadanie = null;
        }
        gracz.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
    }

    private static void granie(Player gracz, Typ typ, int pozostaleCele, int postawioneBloki, Double czas) {
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        // A new board is built on every refresh instead of editing the old one, so lines that have
        // changed text never pile up as extra entries.
        Scoreboard board = manager.getNewScoreboard();  //Creates new board
        Objective objective = board.registerNewObjective("test", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(Wiadomosci.wiad("scoreboard-name")); //Sets display name
        List<String> tekst = Wiadomosci.lista("scoreboard-ingame");
        String linijka;
        int i = 0;

        for (String s : tekst) {//Sets scores
            // Numbers go in through their string form, so a time of 12.5 shows as "12.5".
            linijka = s.replace("{type}", typ.getNazwa()).replace("{time}", czas + "").replace("{blocks}", postawioneBloki + "");
            if(linijka.contains("{mobs}")) {
                // For a type without spychanie, every line with {mobs} is left out, not just the
                // placeholder.
                if(!typ.getSpychanie()) { continue; }
                else { linijka = linijka.replace("{mobs}",pozostaleCele + ""); }
            }
            Score score = objective.getScore(linijka);
            // Scores count down from the template size, so the first line kept ends up at the top;
            // i only grows for kept lines, so with four lines and the third skipped the scores are
            // 4, 3 and 2. Two lines with the same final text share one entry.
            score.setScore(tekst.size()-i);
            i++;
        }

        gracz.setScoreboard(board);
    }
}
