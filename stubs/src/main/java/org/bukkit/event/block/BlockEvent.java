// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public abstract class BlockEvent extends Event {

    protected Block block;

    public BlockEvent(Block theBlock) {
        block = theBlock;
    }

    public final Block getBlock() {
        return block;
    }
}
