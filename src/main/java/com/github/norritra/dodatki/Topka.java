package com.github.norritra.dodatki;

import com.github.norritra.Config;
import com.github.norritra.Wiadomosci;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public class Topka {

    public static boolean czyWlaczone;

    /**
     * Builds ten leaderboard lines by filling the configured format, then lets PlaceholderAPI
     * resolve the placeholders, e.g. okres "daily" and i = 3 give a line for rank 3 of the daily
     * board of dmcbwp_record_<nazwa>.
     */
    public static String top(String nazwa, String okres, Player gracz) {

        if (!czyWlaczone) {
            return Wiadomosci.wiad("config-error");
        }

        if (!okres.equalsIgnoreCase("alltime") &&
                !okres.equalsIgnoreCase("hourly") &&
                !okres.equalsIgnoreCase("daily") &&
                !okres.equalsIgnoreCase("weekly") &&
                !okres.equalsIgnoreCase("monthly")) {
            return Wiadomosci.wiad("command-top-error");
        }

        String tekst = Wiadomosci.wiad("command-top") + "\n";
        String format = Wiadomosci.wiad("command-top-format")
                .replace("{type}", "dmcbwp_record_" + nazwa)
                .replace("{ajlb-type}", okres);

        for (int i = 1; i <= 10; i++) {
            tekst += format.replace("{top}", i + "") +"\n";
        }


        return PlaceholderAPI.setPlaceholders(gracz, tekst);
    }

    public static void zaladuj() {
        // Any value other than "true", ignoring case, turns the leaderboard off.
        czyWlaczone = Boolean.parseBoolean(Config.getString("bwptop"));
    }
}
