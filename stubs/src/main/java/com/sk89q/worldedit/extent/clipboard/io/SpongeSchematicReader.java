// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.IOException;
import java.io.InputStream;

import com.sk89q.worldedit.extent.clipboard.BlockArrayClipboard;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockType;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.IntBinaryTag;

/** Reads a Sponge schematic, version 2: gzip-compressed NBT. */
public class SpongeSchematicReader implements ClipboardReader {

    private final InputStream inputStream;

    public SpongeSchematicReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public Clipboard read() throws IOException {
        // Unlike WorldEdit's reader, this one reads only block ids; block entities, entities and
        // biomes in the file are dropped.
        CompoundBinaryTag schemat = BinaryTagIO.unlimitedReader().read(inputStream, BinaryTagIO.Compression.GZIP);
        if (schemat.get("Schematic") instanceof CompoundBinaryTag wewnatrz) {
            schemat = wewnatrz;
        }
        int szerokosc = schemat.getShort("Width");
        int wysokosc = schemat.getShort("Height");
        int dlugosc = schemat.getShort("Length");
        CompoundBinaryTag paleta = schemat.getCompound("Palette");
        BlockType[] wgIndeksu = new BlockType[paleta.size()];
        for (String nazwa : paleta.keySet()) {
            wgIndeksu[((IntBinaryTag) paleta.get(nazwa)).value()] = new BlockType(nazwa);
        }
        byte[] dane = schemat.getByteArray("BlockData");
        BlockType[] bloki = new BlockType[szerokosc * wysokosc * dlugosc];
        int pozycja = 0;
        for (int i = 0; i < bloki.length; i++) {
            int wartosc = 0;
            int przesuniecie = 0;
            byte b;
            do {
                b = dane[pozycja++];
                wartosc |= (b & 0x7F) << przesuniecie;
                przesuniecie += 7;
            } while ((b & 0x80) != 0);
            bloki[i] = wgIndeksu[wartosc];
        }
        CompoundBinaryTag meta = schemat.getCompound("Metadata");
        return new BlockArrayClipboard(BlockVector3.at(szerokosc, wysokosc, dlugosc),
                BlockVector3.at(meta.getInt("WEOffsetX"), meta.getInt("WEOffsetY"), meta.getInt("WEOffsetZ")), bloki);
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }
}
