// Stand-in for PlaceholderAPI 2.11: only what the plug-in calls.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    static final Map<String, PlaceholderExpansion> EXPANSIONS = new HashMap<>();
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");

    private PlaceholderAPI() {
    }

    /** Registered by PlaceholderExpansion.register while the PlaceholderAPI plug-in is enabled. */
    public static void registerExpansion(PlaceholderExpansion expansion) {
        EXPANSIONS.put(expansion.getIdentifier().toLowerCase(), expansion);
    }

    /**
     * Each %identifier_params% of a registered expansion becomes its answer, where that is not null;
     * every other placeholder stays as written.
     */
    public static String setPlaceholders(Player player, String text) {
        Matcher m = PLACEHOLDER.matcher(text);
        StringBuilder wynik = new StringBuilder();
        while (m.find()) {
            PlaceholderExpansion rozszerzenie = EXPANSIONS.get(m.group(1).toLowerCase());
            // Only onPlaceholderRequest is asked here; PlaceholderAPI asks onRequest, which falls
            // back to onPlaceholderRequest.
            String odpowiedz = rozszerzenie == null ? null : rozszerzenie.onPlaceholderRequest(player, m.group(2));
            m.appendReplacement(wynik, Matcher.quoteReplacement(odpowiedz == null ? m.group() : odpowiedz));
        }
        return m.appendTail(wynik).toString();
    }
}
