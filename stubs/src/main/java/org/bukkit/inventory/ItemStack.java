// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable, ConfigurationSerializable {

    private Material type;
    private int amount;
    private Meta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    /** A copy of the meta; null for air. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        // One meta class serves every material, unlike Bukkit's type-specific metas.
        return meta == null ? new Meta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : (Meta) itemMeta.clone();
        // Always returns true, while Bukkit returns false when the meta cannot be applied to the
        // item.
        return true;
    }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && stack.type == type
                && Objects.equals(meta == null ? new Meta() : meta, stack.meta == null ? new Meta() : stack.meta);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack s && s.amount == amount && isSimilar(s);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount);
    }

    @Override
    public ItemStack clone() {
        ItemStack kopia = new ItemStack(type, amount);
        kopia.meta = meta == null ? null : meta.clone();
        return kopia;
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}";
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> mapa = new LinkedHashMap<>();
        mapa.put("type", type.name());
        if (amount != 1) {
            mapa.put("amount", amount);
        }
        if (meta != null) {
            Map<String, Object> m = new LinkedHashMap<>();
            if (meta.nazwa != null) {
                m.put("display-name", meta.nazwa);
            }
            if (meta.opis != null) {
                m.put("lore", new ArrayList<>(meta.opis));
            }
            if (!meta.zaklecia.isEmpty()) {
                Map<String, Object> z = new LinkedHashMap<>();
                meta.zaklecia.forEach((e, p) -> z.put(e.getName(), p));
                m.put("enchants", z);
            }
            // Meta is written as a plain map of text and enchantment names, not as Bukkit's
            // serialized ItemMeta object.
            mapa.put("meta", m);
        }
        return mapa;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> args) {
        ItemStack item = new ItemStack(Material.valueOf((String) args.get("type")),
                args.get("amount") instanceof Number n ? n.intValue() : 1);
        if (args.get("meta") instanceof Map<?, ?> m) {
            Meta meta = new Meta();
            meta.nazwa = (String) m.get("display-name");
            meta.opis = (List<String>) m.get("lore");
            if (m.get("enchants") instanceof Map<?, ?> z) {
                z.forEach((e, p) -> meta.zaklecia.put(Enchantment.getByName((String) e), ((Number) p).intValue()));
            }
            item.meta = meta;
        }
        return item;
    }

    private static final class Meta implements ItemMeta {

        private String nazwa;
        private List<String> opis;
        private Map<Enchantment, Integer> zaklecia = new LinkedHashMap<>();

        @Override
        public String getDisplayName() {
            return nazwa;
        }

        @Override
        public void setDisplayName(String name) {
            nazwa = name;
        }

        @Override
        public List<String> getLore() {
            return opis == null ? null : new ArrayList<>(opis);
        }

        @Override
        public void setLore(List<String> lore) {
            opis = lore == null ? null : new ArrayList<>(lore);
        }

        @Override
        public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
            // The level-restriction flag is ignored, so any level is stored, whereas Bukkit
            // refuses levels outside the enchantment's range unless the flag is true.
            return !Objects.equals(zaklecia.put(ench, level), level);
        }

        @Override
        public Meta clone() {
            Meta kopia = new Meta();
            kopia.nazwa = nazwa;
            kopia.setLore(opis);
            kopia.zaklecia = new LinkedHashMap<>(zaklecia);
            return kopia;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Meta m && Objects.equals(nazwa, m.nazwa) && Objects.equals(opis, m.opis)
                    && zaklecia.equals(m.zaklecia);
        }

        @Override
        public int hashCode() {
            return Objects.hash(nazwa, opis);
        }

        @Override
        public String toString() {
            return "name=" + nazwa + ", lore=" + opis + ", enchants=" + zaklecia.size();
        }
    }
}
