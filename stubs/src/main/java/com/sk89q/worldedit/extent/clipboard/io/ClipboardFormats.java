// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.File;

public class ClipboardFormats {

    /** The Sponge format for a .schem file, null for anything else. */
    public static ClipboardFormat findByFile(File file) {
        // Only .schem is recognized here, by name alone; WorldEdit knows more formats, such as
        // MCEdit's .schematic.
        return file.getName().toLowerCase().endsWith(".schem") ? BuiltInClipboardFormat.SPONGE_SCHEMATIC : null;
    }
}
