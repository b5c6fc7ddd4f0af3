// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.InputStream;

public enum BuiltInClipboardFormat implements ClipboardFormat {
    SPONGE_SCHEMATIC;

    @Override
    public ClipboardReader getReader(InputStream inputStream) {
        return new SpongeSchematicReader(inputStream);
    }
}
