package com.github.norritra;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.ByteArrayBinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import serwer.Gracz;
import serwer.Serwer;

/**
 * Starts the plug-in from target/classes in the stand-in server on a temporary folder, as a server
 * loads it, and drives it as players do.
 */
abstract class BazaTestu {

    /**
     * JUnit gives each test its own empty folder, so files written by one test never reach
     * another.
     */
    @TempDir
    Path folder;
    /**
     * Stays null in tests that fail before start; zatrzymaj checks for that.
     */
    Serwer serwer;

    Serwer start(boolean zFawe, boolean zPapi) throws IOException {
        // The plug-in is loaded from target/classes, so it must be compiled before the tests run.
        serwer = Serwer.uruchom(folder.toFile(), zFawe, zPapi, new File("target/classes"));
        return serwer;
    }

    Serwer start() throws IOException {
        return start(true, true);
    }

    void restart() throws IOException {
        // Stop comes first so the next start reads what this one wrote on stop, such as types and
        // records.
        serwer.zatrzymaj();
        // Always starts again with both FastAsyncWorldEdit and PlaceholderAPI, whatever the first
        // start used.
        start();
    }

    @AfterEach
    void zatrzymaj() throws IOException {
        if (serwer != null) {
            serwer.zatrzymaj();
        }
    }

    File plik(String nazwa) {
        return folder.resolve("plugins/bwp/" + nazwa).toFile();
    }

    YamlConfiguration yml(String nazwa) {
        return YamlConfiguration.loadConfiguration(plik(nazwa));
    }

    /** Sets a config.yml value before the start, on the bundled file where there is none yet. */
    void config(String klucz, Object wartosc) throws IOException {
        // The bundled file is copied only once; later calls change just the one key.
        if (!plik("config.yml").exists()) {
            plik("config.yml").getParentFile().mkdirs();
            // The resource must be on the test class path; otherwise in is null and the copy
            // throws.
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                Files.copy(in, plik("config.yml").toPath());
            }
        }
        YamlConfiguration config = yml("config.yml");
        config.set(klucz, wartosc);
        config.save(plik("config.yml"));
    }

    Gracz gracz(String nazwa, boolean op) {
        serwer.ustawOpa(nazwa, op);
        return serwer.dolacz(nazwa);
    }

    /** Lets a run's wall-clock time pass 0. */
    static void odczekaj() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Catching the exception cleared the interrupt flag, so it is set again.
            Thread.currentThread().interrupt();
        }
    }

    static String ostatnia(Gracz gracz) {
        // Throws an index error when the player has no message yet.
        return ChatColor.stripColor(gracz.wiadomosci.get(gracz.wiadomosci.size() - 1));
    }

    static String wszystkie(List<String> wiadomosci) {
        return ChatColor.stripColor(String.join("\n", wiadomosci));
    }

    /**
     * The type Kurs (maxY 60, length 30) made by an operator, with the game-type flags of the GUI
     * slots given switched on, enabled; its start course is a polished blackstone plate on stone at
     * the game's origin, its end course a heavy weighted plate.
     */
    Gracz kurs(int... flagi) throws IOException {
        Gracz admin = gracz("Admin", true);
        schemat(plik("schematics/start.schem"), "minecraft:stone", "minecraft:polished_blackstone_pressure_plate");
        schemat(plik("schematics/end.schem"), "minecraft:stone", "minecraft:heavy_weighted_pressure_plate");
        // createtype refuses to run without a held block, and slot 0 is the held one unless a test
        // changes it.
        admin.getInventory().setItem(0, new ItemStack(Material.STONE));
        admin.chat("/bwp createtype Kurs 60 30 start end");
        admin.chat("/bwp gametype Kurs");
        // Slot 0 switches damage, 1 pushing and 2 TNT jump; a second click on a slot switches it
        // back.
        for (int slot : flagi) {
            admin.kliknij(slot);
        }
        admin.closeInventory();
        admin.chat("/bwp enabletype Kurs");
        // createtype moved the operator into the game world; leaving takes it back out.
        admin.chat("/bwp leave");
        return admin;
    }

    /** A Sponge schematic of one upright column, pasted from one block below the paste point up. */
    static void schemat(File plik, String... bloki) throws IOException {
        // Each index is written as a single byte. That reads as the same varint only while there
        // are fewer than 128 blocks.
        CompoundBinaryTag.Builder paleta = CompoundBinaryTag.builder();
        byte[] dane = new byte[bloki.length];
        for (int i = 0; i < bloki.length; i++) {
            paleta.putInt(bloki[i], i);
            dane[i] = (byte) i;
        }
        // The first block is the lowest, and WEOffsetY -1 puts it one below the paste point:
        // pasted at y 70, stone lands at 69 and the next block at 70.
        CompoundBinaryTag schemat = CompoundBinaryTag.builder().putInt("Version", 2)
                .putShort("Width", (short) 1).putShort("Height", (short) bloki.length).putShort("Length", (short) 1)
                .put("Palette", paleta.build()).put("BlockData", ByteArrayBinaryTag.byteArrayBinaryTag(dane))
                .put("Metadata", CompoundBinaryTag.builder().putInt("WEOffsetY", -1).build()).build();
        plik.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(plik)) {
            BinaryTagIO.writer().write(schemat, out, BinaryTagIO.Compression.GZIP);
        }
    }
}
