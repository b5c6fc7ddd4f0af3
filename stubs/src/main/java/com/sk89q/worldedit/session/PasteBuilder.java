// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.session;

import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.function.operation.Operation;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockType;

public class PasteBuilder {

    private final Clipboard clipboard;
    private final Extent targetExtent;
    private BlockVector3 to = BlockVector3.at(0, 0, 0);
    private boolean ignoreAirBlocks;

    PasteBuilder(Clipboard clipboard, Extent targetExtent) {
        this.clipboard = clipboard;
        this.targetExtent = targetExtent;
    }

    public PasteBuilder to(BlockVector3 to) {
        this.to = to;
        return this;
    }

    public PasteBuilder ignoreAirBlocks(boolean ignoreAirBlocks) {
        this.ignoreAirBlocks = ignoreAirBlocks;
        return this;
    }

    /** The stand-in pastes no entities. */
    public PasteBuilder copyEntities(boolean copyEntities) {
        return this;
    }

    /** The stand-in's worlds have no biomes. */
    public PasteBuilder copyBiomes(boolean copyBiomes) {
        return this;
    }

    /** Each block goes to the paste point + the clipboard's offset + its own position. */
    public Operation build() {
        return () -> {
            BlockVector3 wymiary = clipboard.getDimensions();
            BlockVector3 poczatek = to.add(clipboard.getOffset().getX(), clipboard.getOffset().getY(), clipboard.getOffset().getZ());
            for (int y = 0; y < wymiary.getY(); y++) {
                for (int z = 0; z < wymiary.getZ(); z++) {
                    for (int x = 0; x < wymiary.getX(); x++) {
                        BlockType blok = clipboard.getBlock(BlockVector3.at(x, y, z));
                        // Only plain air is skipped here; WorldEdit's ignoreAirBlocks also skips
                        // cave_air and void_air.
                        if (!(ignoreAirBlocks && blok.getMaterial() == org.bukkit.Material.AIR)) {
                            targetExtent.setBlock(poczatek.add(x, y, z), blok);
                        }
                    }
                }
            }
            return null;
        };
    }
}
