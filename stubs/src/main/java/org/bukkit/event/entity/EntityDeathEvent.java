// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends EntityEvent {

    private final List<ItemStack> drops;
    private int dropExp;

    public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops, int droppedExp) {
        super(entity);
        this.drops = drops;
        this.dropExp = droppedExp;
    }

    @Override
    public LivingEntity getEntity() {
        return (LivingEntity) entity;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }

    public int getDroppedExp() {
        return dropExp;
    }

    public void setDroppedExp(int exp) {
        this.dropExp = exp;
    }
}
