// Stand-in for FastAsyncWorldEdit 2.9: only what Fawe.java calls, writing through the Bukkit API.
package com.sk89q.worldedit.function.operation;

public final class Operations {

    private Operations() {
    }

    public static void complete(Operation operation) {
        while (operation != null) {
            operation = operation.resume();
        }
    }
}
