// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.Closeable;
import java.io.IOException;

import com.sk89q.worldedit.extent.clipboard.Clipboard;

public interface ClipboardReader extends Closeable {

    Clipboard read() throws IOException;
}
