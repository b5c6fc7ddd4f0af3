// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.IOException;
import java.io.InputStream;

public interface ClipboardFormat {

    ClipboardReader getReader(InputStream inputStream) throws IOException;
}
