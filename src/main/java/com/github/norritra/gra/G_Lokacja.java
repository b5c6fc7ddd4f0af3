/*
 * Shared static locations for the practice world. lobby is set and saved through Pliki. lokacja is
 * a cursor that moves along X each time a plot is reserved. sciana1 and sciana2 give the two
 * corners of a plot's cuboid around its origin.
 */
package com.github.norritra.gra;

import com.github.norritra.Config;
import com.github.norritra.Pliki;
import com.github.norritra.Wiadomosci;
import com.sk89q.worldedit.math.BlockVector3;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class G_Lokacja {

    public static Location lobby;
    static Location lokacja;

    public static String ustawLokacjeSpawnu(Location lokacja) {
        lobby = lokacja.clone();
        Pliki.zapisConfig("lobby", lobby);

        return Wiadomosci.wiad("command-setlobby");
    }

    public static String swiat() {
        return "DMC-BWPRACTICE";
    }

    public static Location zwrocLokacjeKoncowa(int dlugosc, Location lokacja) {
        return lokacja.clone().add(0, 0, dlugosc);
    }

    public static Location zwyklaLokacja(int szerokosc) {
        // Moves the shared cursor itself, e.g. width 30 moves it 50 blocks along X; lokacja must
        // already be set when the first plot is reserved.
        lokacja.add(szerokosc + 20, 0, 0);

        return lokacja.clone();
    }

    public static Location lokacjaY(int y) {
        // Point at x 0, z 0 and the given height in the game world, used by G_Gra.respawn as the
        // place to send TNT and pearls.
        return new Location(Bukkit.getWorld(swiat()), 0, y, 0);
    }

    public static BlockVector3 sciana1(Location lokacja, int szerokosc) {
        // For an origin at x 100, z 0 and width 30 this gives (70, 0, -20).
        return BlockVector3.at(lokacja.getX() - szerokosc, 0.0, lokacja.getZ() - 20.0);
    }

    public static BlockVector3 sciana2(Location lokacja, int dlugosc, int szerokosc) {
        // With the same origin, length 200 and maxY 256 this gives (130, 256, 220), so the plot
        // reaches 20 blocks past each end along Z.
        return BlockVector3.at(lokacja.getX() + szerokosc, Config.getInteger("maxY"), lokacja.getZ() + dlugosc + 20.0);
    }
}
