// Stand-in for the living entities of the stand-in server: health, equipment, death.
package serwer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public abstract class Istota extends Encja implements LivingEntity {

    private final Map<EquipmentSlot, ItemStack> wyposazenie = new EnumMap<>(EquipmentSlot.class);
    private double zdrowie = 20;

    Istota(Serwer serwer, Location lokacja) {
        super(serwer, lokacja);
    }

    @Override
    public void damage(double amount) {
        serwer.zadajObrazenia(this, null, EntityDamageEvent.DamageCause.CUSTOM, amount);
    }

    @Override
    public double getHealth() {
        return zdrowie;
    }

    /** At 0 the entity dies. */
    @Override
    public void setHealth(double health) {
        // Bukkit throws IllegalArgumentException for health below 0 or above the maximum; here any
        // value is stored, and 0 or less kills.
        zdrowie = health;
        if (health <= 0 && !martwa) {
            zgin();
        }
    }

    /** A mob's death: EntityDeathEvent with its drops, then it leaves the world. */
    void zgin() {
        List<ItemStack> lupy = new ArrayList<>(List.of(new ItemStack(Material.ROTTEN_FLESH)));
        serwer.callEvent(new EntityDeathEvent(this, lupy, 5));
        remove();
    }

    @Override
    public EntityEquipment getEquipment() {
        return new EntityEquipment() {
            @Override
            public void setItem(EquipmentSlot slot, ItemStack item) {
                wyposazenie.put(slot, item == null ? null : item.clone());
            }

            @Override
            public ItemStack getItem(EquipmentSlot slot) {
                // An unset slot gives null, where Bukkit gives an air stack.
                return wyposazenie.get(slot);
            }
        };
    }

    /** The stand-in's mobs do not move either way. */
    @Override
    public void setAI(boolean ai) {
    }

    @Override
    public void setRemoveWhenFarAway(boolean remove) {
    }

    public static class Zombiak extends Istota implements Zombie {

        Zombiak(Serwer serwer, Location lokacja) {
            super(serwer, lokacja);
        }

        @Override
        public EntityType getType() {
            return EntityType.ZOMBIE;
        }
    }
}
