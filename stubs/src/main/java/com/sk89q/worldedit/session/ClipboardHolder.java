// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.session;

import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.extent.clipboard.Clipboard;

public class ClipboardHolder {

    private final Clipboard clipboard;

    public ClipboardHolder(Clipboard clipboard) {
        this.clipboard = clipboard;
    }

    public PasteBuilder createPaste(Extent targetExtent) {
        return new PasteBuilder(clipboard, targetExtent);
    }
}
