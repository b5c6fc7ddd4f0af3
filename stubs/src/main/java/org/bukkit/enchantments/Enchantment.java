// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public abstract class Enchantment {

    private static final Map<String, Enchantment> PO_NAZWIE = new HashMap<>();

    public static final Enchantment DURABILITY = new Enchantment("DURABILITY") {
    };

    private final String name;

    protected Enchantment(String name) {
        this.name = name;
        PO_NAZWIE.put(name, this);
    }

    public String getName() {
        return name;
    }

    /**
     * Only DURABILITY is registered in this stub, so every other name gives null.
     */
    public static Enchantment getByName(String name) {
        return PO_NAZWIE.get(name);
    }
}
