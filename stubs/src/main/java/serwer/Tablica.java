// Stand-in for a scoreboard of the stand-in server: objectives, their slot and their scores.
package serwer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class Tablica implements Scoreboard {

    private final Map<String, Cel> cele = new LinkedHashMap<>();
    private final Map<DisplaySlot, Cel> miejsca = new EnumMap<>(DisplaySlot.class);

    @Override
    public Objective registerNewObjective(String name, String criteria) {
        if (cele.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        Cel cel = new Cel();
        cele.put(name, cel);
        return cel;
    }

    /** The sidebar's title, then its entries from the highest score down. */
    List<String> linie() {
        List<String> linie = new ArrayList<>();
        Cel cel = miejsca.get(DisplaySlot.SIDEBAR);
        if (cel != null) {
            linie.add(cel.nazwa);
            cel.wyniki.values().stream().sorted(Comparator.comparingInt(Score::getScore).reversed())
                    .forEach(w -> linie.add(w.getEntry()));
        }
        return linie;
    }

    private final class Cel implements Objective {

        private final Map<String, Score> wyniki = new LinkedHashMap<>();
        /**
         * Until setDisplayName is called the title is empty in this stub, while Bukkit starts it
         * as the objective's name.
         */
        private String nazwa = "";

        @Override
        public void setDisplayName(String displayName) {
            nazwa = displayName;
        }

        @Override
        public void setDisplaySlot(DisplaySlot slot) {
            miejsca.values().remove(this);
            // A null slot throws here, since EnumMap refuses null keys, while Bukkit takes null as
            // clearing the objective's slot.
            miejsca.put(slot, this);
        }

        @Override
        public Score getScore(String entry) {
            return wyniki.computeIfAbsent(entry, w -> new Score() {
                private int punkty;

                @Override
                public String getEntry() {
                    return w;
                }

                @Override
                public int getScore() {
                    return punkty;
                }

                @Override
                public void setScore(int score) {
                    punkty = score;
                }
            });
        }
    }
}
