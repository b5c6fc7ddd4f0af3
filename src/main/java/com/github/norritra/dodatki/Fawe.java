/*
 * Static helpers over FastAsyncWorldEdit that paste a schematic file at a Bukkit location and
 * prepare a cuboid game area. wklejSchemat reads the file found by Pliki.schemat and pastes it,
 * while setGra clears a region to air and can then surround it with barrier walls. Each step opens
 * its own EditSession on the world looked up by name through FaweAPI, and try-with-resources
 * closes it, which flushes the queued changes. In setGra the clearing session is closed before the
 * wall session opens, so the walls are placed after the air.
 */
package com.github.norritra.dodatki;

import com.fastasyncworldedit.core.FaweAPI;
import com.github.norritra.Pliki;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormat;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormats;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardReader;
import com.sk89q.worldedit.function.operation.Operation;
import com.sk89q.worldedit.function.operation.Operations;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.CuboidRegion;
import com.sk89q.worldedit.session.ClipboardHolder;
import com.sk89q.worldedit.world.block.BlockTypes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.bukkit.Location;

public class Fawe {

    public static void wklejSchemat(String nazwaSchematu, Location wolnaLokacja) {

        // WYCZYTAJ SCHEMAT Z PLIKU
        File plik = Pliki.schemat(nazwaSchematu);
        // The format is detected from the file; null means it is not a recognised schematic, and
        // the method returns without pasting anything.
        ClipboardFormat format = ClipboardFormats.findByFile(plik);
        if (format == null) {
            return;
        }
        Clipboard clipboard = null;
        String swiat = wolnaLokacja.getWorld().getName();

        // The location's double coordinates become the block position the clipboard is pasted to.
        BlockVector3 miejsce = BlockVector3.at(wolnaLokacja.getX(), wolnaLokacja.getY(), wolnaLokacja.getZ());

        // If reading fails the stack trace is printed and nothing is pasted.
        try (ClipboardReader reader = format.getReader(new FileInputStream(plik))) {
            clipboard = reader.read();
        } catch (IOException ioException) {
            ioException.printStackTrace();
            return;
        }


        // WKLEJ SCHEMAT W DANEJ LOKALIZACJI
        try (EditSession editSession = WorldEdit.getInstance().newEditSession(FaweAPI.getWorld(swiat))) {
            // The session targets the world with the same name as the target location's world.
            ClipboardHolder clipboardHolder = new ClipboardHolder(clipboard);
            // Air in the schematic leaves existing blocks alone, entities are not copied and
            // biomes are, and Operations.complete runs the whole paste before the session closes.
            Operation operation = clipboardHolder
                    .createPaste(editSession)
                    .to(miejsce)
                    .ignoreAirBlocks(true)
                    .copyEntities(false)
                    .copyBiomes(true)
                    .build();

            // WKLEJANIE
            Operations.complete(operation);

        }


    }

    /**
     * Clears the cuboid between the two corners to air, then, only when sciany is true, lines its
     * four sides with barrier blocks.
     */
    public static void setGra(BlockVector3 pierwszaCzesc, BlockVector3 drugaCzesc, String swiat, boolean sciany) {

        CuboidRegion cuboidRegion = new CuboidRegion(pierwszaCzesc, drugaCzesc);

        setBloki(cuboidRegion, swiat);

        if (sciany) {
            try (EditSession editSession = WorldEdit.getInstance().newEditSession(FaweAPI.getWorld(swiat))) {
                editSession.makeCuboidWalls(cuboidRegion, BlockTypes.BARRIER);
            }
        }


    }

    /**
     * Sets every block of the region to air in one session that is closed, and so flushed, before
     * the caller continues.
     */
    private static void setBloki(CuboidRegion cuboidRegion, String swiat) {

        try (EditSession editSession = WorldEdit.getInstance().newEditSession(FaweAPI.getWorld(swiat))) {


            // Dla FAWE
            editSession.setBlocks(cuboidRegion, BlockTypes.AIR);


        }


    }
}
