// Stand-in for the entities of the stand-in server; Istota and Gracz are the living ones.
package serwer;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;
import org.bukkit.World;

public abstract class Encja implements Entity {

    final Serwer serwer;
    Location lokacja;
    boolean martwa;
    private Vector predkosc = new Vector(0, 0, 0);
    private String nazwa;

    Encja(Serwer serwer, Location lokacja) {
        this.serwer = serwer;
        this.lokacja = lokacja.clone();
    }

    @Override
    public World getWorld() {
        return lokacja.getWorld();
    }

    @Override
    public Location getLocation() {
        return lokacja.clone();
    }

    @Override
    public Vector getVelocity() {
        return new Vector(predkosc.getX(), predkosc.getY(), predkosc.getZ());
    }

    @Override
    public void setVelocity(Vector velocity) {
        predkosc = velocity;
    }

    /**
     * This always returns true, and a removed entity is put back into the new world's list; Bukkit
     * returns false for a removed entity.
     */
    @Override
    public boolean teleport(Location location) {
        ((Swiat) getWorld()).encje.remove(this);
        ((Swiat) location.getWorld()).encje.add(this);
        lokacja = location.clone();
        return true;
    }

    @Override
    public void setCustomName(String name) {
        nazwa = name;
    }

    /**
     * The flag is ignored here, where Bukkit shows the custom name above the entity.
     */
    @Override
    public void setCustomNameVisible(boolean flag) {
    }

    @Override
    public boolean isDead() {
        return martwa;
    }

    @Override
    public void remove() {
        martwa = true;
        ((Swiat) getWorld()).encje.remove(this);
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public String getName() {
        // Without a custom name this gives the enum constant, such as ZOMBIE, where Bukkit gives
        // the type's display name.
        return nazwa != null ? nazwa : getType().name();
    }

    @Override
    public boolean hasPermission(String name) {
        return serwer.maUprawnienie(this, name);
    }

    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public void setOp(boolean value) {
    }

    /** Primed TNT: explodes when its fuse has burnt down on the server's ticks. */
    public static class Tnt extends Encja implements TNTPrimed {

        int zapalnik = 80;

        Tnt(Serwer serwer, Location lokacja) {
            super(serwer, lokacja);
        }

        @Override
        public EntityType getType() {
            return EntityType.PRIMED_TNT;
        }
    }

    public abstract static class Pocisk extends Encja implements Projectile {

        private ProjectileSource strzelec;

        Pocisk(Serwer serwer, Location lokacja) {
            super(serwer, lokacja);
        }

        @Override
        public ProjectileSource getShooter() {
            return strzelec;
        }

        @Override
        public void setShooter(ProjectileSource source) {
            strzelec = source;
        }
    }

    public static class Strzala extends Pocisk implements Arrow {

        Strzala(Serwer serwer, Location lokacja) {
            super(serwer, lokacja);
        }

        @Override
        public EntityType getType() {
            return EntityType.ARROW;
        }
    }

    public static class Perla extends Pocisk implements EnderPearl {

        Perla(Serwer serwer, Location lokacja) {
            super(serwer, lokacja);
        }

        @Override
        public EntityType getType() {
            return EntityType.ENDER_PEARL;
        }
    }
}
