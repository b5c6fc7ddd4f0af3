// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.world.block;

public final class BlockTypes {

    public static final BlockType AIR = new BlockType("minecraft:air");
    public static final BlockType BARRIER = new BlockType("minecraft:barrier");

    private BlockTypes() {
    }
}
