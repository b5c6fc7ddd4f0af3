// Stand-in for the server's console: starts the stand-in server in the working directory with the
// built plug-in jar and reads lines from standard input until "stop" or the end of the input.
package serwer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.StringJoiner;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

public class Start {

    private static final String POMOC = "Lines: join NAME | quit NAME | op NAME | NAME /command args | /command args"
            + " | NAME hold MATERIAL [amount] | NAME tp X Y Z | NAME step | NAME use [X Y Z] | NAME place X Y Z"
            + " | NAME break X Y Z | NAME click SLOT | NAME close | NAME fall | NAME hit | NAME show | NAME slot N"
            + " | NAME tab /command args"
            + " | block X Y Z [WORLD] | tick [N] | stop";

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.out.println("Usage: java -jar stubs.jar PLUGIN.jar");
            return;
        }
        Serwer serwer = Serwer.uruchom(new File("."), true, true, new File(args[0]).getAbsoluteFile(), true);
        BufferedReader wejscie = new BufferedReader(new InputStreamReader(System.in));
        String linia;
        while ((linia = wejscie.readLine()) != null && !linia.trim().equals("stop")) {
            if (!linia.isBlank()) {
                try {
                    wykonaj(serwer, linia.trim().split("\\s+"), linia.stripLeading());
                } catch (RuntimeException e) {
                    System.out.println(POMOC);
                }
            }
        }
        serwer.zatrzymaj();
    }

    private static void wykonaj(Serwer serwer, String[] s, String linia) {
        switch (s[0]) {
            case "join" -> serwer.dolacz(s[1]);
            case "quit" -> serwer.wyjdz(gracz(serwer, s[1]));
            case "op" -> serwer.ustawOpa(s[1], true);
            case "tick" -> serwer.tick(s.length > 1 ? Integer.parseInt(s[1]) : 1);
            case "block" -> {
                org.bukkit.World swiat = serwer.getWorld(s.length > 4 ? s[4] : "DMC-BWPRACTICE");
                System.out.println(swiat.getBlockAt(liczba(s[1]), liczba(s[2]), liczba(s[3])).getType());
            }
            default -> {
                if (s[0].startsWith("/")) {
                    serwer.wykonaj(serwer.konsola, linia.substring(1));
                } else {
                    gracz(serwer, s[0], Arrays.copyOfRange(s, 1, s.length), linia.substring(s[0].length()).stripLeading());
                }
            }
        }
    }

    private static Gracz gracz(Serwer serwer, String nazwa) {
        Gracz gracz = (Gracz) serwer.getPlayer(nazwa);
        if (gracz == null || !gracz.getName().equalsIgnoreCase(nazwa)) {
            throw new IllegalArgumentException("No such player");
        }
        return gracz;
    }

    private static void gracz(Serwer serwer, String nazwa, String[] s, String reszta) {
        Gracz g = gracz(serwer, nazwa);
        if (reszta.startsWith("/")) {
            g.chat(reszta.trim());
            return;
        }
        switch (s[0]) {
            case "hold" -> g.getInventory().setItem(g.getInventory().getHeldItemSlot(),
                    new ItemStack(Material.valueOf(s[1].toUpperCase()), s.length > 2 ? Integer.parseInt(s[2]) : 1));
            case "tp" -> g.teleport(new org.bukkit.Location(g.getWorld(), Double.parseDouble(s[1]), Double.parseDouble(s[2]), Double.parseDouble(s[3])));
            case "step" -> g.nadepnij();
            case "use" -> g.uzyj(s.length > 3 ? blok(g, s) : null);
            case "place" -> g.postaw(liczba(s[1]), liczba(s[2]), liczba(s[3]));
            case "break" -> g.zniszcz(liczba(s[1]), liczba(s[2]), liczba(s[3]));
            case "click" -> g.kliknij(Integer.parseInt(s[1]));
            case "close" -> g.closeInventory();
            case "fall" -> serwer.zadajObrazenia(g, null, EntityDamageEvent.DamageCause.VOID, 4);
            case "hit" -> g.uderz(g.getWorld().getEntities().stream().filter(e -> e.getType() == EntityType.ZOMBIE)
                    .min((a, b) -> Double.compare(a.getLocation().distance(g.getLocation()), b.getLocation().distance(g.getLocation())))
                    .orElseThrow());
            case "show" -> pokaz(g);
            case "slot" -> g.getInventory().setHeldItemSlot(Integer.parseInt(s[1]));
            case "tab" -> System.out.println(g.getName() + ": " + serwer.podpowiedz(g, reszta.split("/", 2)[1]));
            default -> throw new IllegalArgumentException(s[0]);
        }
    }

    private static Block blok(Gracz g, String[] s) {
        return g.getWorld().getBlockAt(liczba(s[1]), liczba(s[2]), liczba(s[3]));
    }

    private static int liczba(String s) {
        return (int) Math.floor(Double.parseDouble(s));
    }

    private static void pokaz(Gracz g) {
        org.bukkit.Location l = g.getLocation();
        System.out.println(g.getName() + " in " + l.getWorld().getName() + " at " + l.getX() + " " + l.getY() + " " + l.getZ()
                + ", health " + g.getHealth() + ", velocity " + g.getVelocity());
        StringJoiner przedmioty = new StringJoiner(", ", "inventory: ", "");
        for (int i = 0; i < g.getInventory().getSize(); i++) {
            ItemStack item = g.getInventory().getItem(i);
            if (item != null) {
                przedmioty.add(i + "=" + item);
            }
        }
        System.out.println(przedmioty);
        if (g.widok() != null) {
            System.out.println("open: " + g.widok().getTitle());
            for (int i = 0; i < g.widok().getTopInventory().getSize(); i++) {
                ItemStack item = g.widok().getTopInventory().getItem(i);
                if (item != null) {
                    System.out.println("  " + i + "=" + item);
                }
            }
        }
        System.out.println("sidebar: " + g.pasekBoczny());
    }
}
