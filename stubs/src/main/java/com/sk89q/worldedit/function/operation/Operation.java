// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.function.operation;

public interface Operation {

    /** Does the work; answers the operation that follows, or null. */
    Operation resume();
}
