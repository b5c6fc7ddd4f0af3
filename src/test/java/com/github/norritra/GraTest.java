/*
 * Play tests. Each test builds and enables the type Kurs through kurs with the chosen GUI flag
 * slots and joins a non-operator player. It then fires plate steps, damage, item use, block
 * placement and server events, and checks chat lines, positions, health and blocks. dolacz fills
 * the shared fields gracz and start, so a test calls it first or sets both itself in the same
 * order. Judging by the other test files, flag slot 0 switches damage on, slot 1 pushing and slot
 * 2 TNT jump. Chat checks read only the last lines, with colour codes stripped.
 */
package com.github.norritra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Zombie;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import serwer.Gracz;

class GraTest extends BazaTestu {

    /**
     * The joined player, whose chat lines ostatnia and ostatnie read.
     */
    Gracz gracz;
    /**
     * Where the player stands right after joining, on the start plate; later positions are built
     * as offsets from it.
     */
    Location start;

    /**
     * The server must run before kurs, which uses it, and kurs must enable the type before the
     * join. start is read after the join, so it holds the spawn point in the game area.
     */
    void dolacz(int... flagi) throws IOException {
        start();
        kurs(flagi);
        gracz = gracz("Steve", false);
        gracz.chat("/bwp join Kurs");
        start = gracz.getLocation();
    }

    @Test
    void plytkiStartuCheckpointuIMety() throws IOException {
        dolacz();
        gracz.nadepnij();
        assertEquals("[BWP] Go!", ostatnia(gracz));
        // A light weighted plate placed 10 blocks ahead serves as a checkpoint.
        Location checkpoint = start.clone().add(0, 0, 10);
        checkpoint.getBlock().setType(Material.LIGHT_WEIGHTED_PRESSURE_PLATE);
        checkpoint.setYaw(90);
        gracz.teleport(checkpoint);
        gracz.nadepnij();
        assertEquals("[BWP] Checkpoint!", ostatnia(gracz));
        gracz.teleport(start.clone().add(3, -45, 12));
        // Void damage far below the course is cancelled and the player is put back at the
        // checkpoint.
        assertTrue(serwer.zadajObrazenia(gracz, null, DamageCause.VOID, 4).isCancelled());
        // The expected spot takes the start's yaw rather than the 90 set on the checkpoint
        // location, so facing is part of the check too.
        assertEquals(start.clone().add(0, 0, 10), gracz.getLocation());

        odczekaj();
        gracz.teleport(start.clone().add(0, 0, 30));
        gracz.nadepnij();
        // The record is read back through the placeholder, so the expected lines use the exact
        // text the plug-in prints.
        String czas = PlaceholderAPI.setPlaceholders(gracz, "%dmcbwp_record_Kurs%");
        // With no earlier record the gain is computed from 0: a time of 0.05 gives "(-0.05s
        // better)". The record line comes just before the finish line.
        assertEquals(List.of("[BWP] New record: " + czas + "s (" + (0 - Double.parseDouble(czas)) + "s better).",
                "[BWP] Finished in " + czas + "s."), ostatnie(2));
        // Finishing sends the player back to the start.
        assertEquals(start, gracz.getLocation());
        gracz.teleport(start.clone().add(0, 0, 30));
        gracz.nadepnij();
        // The second time varies, so only the fixed start and end of the comparison line are
        // checked.
        assertTrue(ostatnie(2).get(0).startsWith("[BWP] Your time: "), ostatnie(2).get(0));
        assertTrue(ostatnie(2).get(0).endsWith("s behind your record of " + czas + "s."), ostatnie(2).get(0));
    }

    @Test
    void przedmiotyGry() throws IOException {
        dolacz();
        Location checkpoint = start.clone().add(0, 0, 10);
        checkpoint.getBlock().setType(Material.LIGHT_WEIGHTED_PRESSURE_PLATE);
        gracz.teleport(checkpoint);
        gracz.nadepnij();
        gracz.teleport(start.clone().add(3, 0, 20));
        // Standing away from any plate, the slot 6 item returns the player to the last checkpoint
        // and its use is cancelled. The slot 7 item returns them to the start, and the slot 8 item
        // leaves the game for world.
        gracz.getInventory().setHeldItemSlot(6);
        assertTrue(gracz.uzyj(null).isCancelled());
        assertEquals(checkpoint, gracz.getLocation());
        gracz.getInventory().setHeldItemSlot(7);
        gracz.uzyj(null);
        assertEquals(start, gracz.getLocation());
        gracz.getInventory().setHeldItemSlot(8);
        gracz.uzyj(start.getBlock());
        assertEquals("[BWP] You have left the game.", ostatnia(gracz));
        assertEquals("world", gracz.getWorld().getName());
    }

    @Test
    void upadekOdrodzenieIBariera() throws IOException {
        // nopush is written before start, since the plug-in reads config.yml when it loads.
        config("nopush", 2);
        dolacz();
        // Right after joining, fall damage is cancelled; 60 ticks later it is dealt, and 3 damage
        // leaves 17 health.
        assertTrue(serwer.zadajObrazenia(gracz, null, DamageCause.FALL, 3).isCancelled());
        serwer.tick(60);
        assertFalse(serwer.zadajObrazenia(gracz, null, DamageCause.FALL, 3).isCancelled());
        assertEquals(17, gracz.getHealth());
        gracz.teleport(start.clone().add(2, 0, 2));
        // Dying in the game puts the player back on the start with full health instead of a death.
        gracz.setHealth(0);
        assertEquals(start, gracz.getLocation());
        assertEquals(20, gracz.getHealth());
        gracz.teleport(start.clone().add(2, 0, 2));
        // Using a block on the x - 15 plane, where KomendyTest finds the barrier wall, is
        // cancelled and returns the player to the start.
        assertTrue(gracz.uzyj(start.getWorld().getBlockAt(start.getBlockX() - 15, 50, 2)).isCancelled());
        assertEquals(start, gracz.getLocation());
    }

    @Test
    void spychanieWTypieZObrazeniami() throws IOException {
        // Slot 0 turns damage on. With chanceToHit at 100, nothing happens in the first 20 ticks,
        // then health drops 0.1 from 20 to 19.9 and the player gets a Y velocity of 0.4.
        config("nopush", 1);
        config("chanceToHit", 100);
        dolacz(0);
        serwer.tick(20);
        assertEquals(20, gracz.getHealth());
        serwer.tick(20);
        assertEquals(19.9, gracz.getHealth());
        assertEquals(0.4, gracz.getVelocity().getY());
    }

    @Test
    void stawianieNiszczenieTntIWiadro() throws IOException {
        dolacz();
        int x = start.getBlockX();
        gracz.getInventory().setItem(0, new ItemStack(Material.STONE, 2));
        gracz.getInventory().setItem(1, new ItemStack(Material.TNT, 2));
        // A block the player placed can be broken, but the stone under the start plate at y 49
        // cannot.
        assertTrue(gracz.postaw(x, 50, 3));
        assertTrue(gracz.zniszcz(x, 50, 3));
        assertFalse(gracz.zniszcz(x, 49, 0));
        assertEquals(Material.STONE, start.getWorld().getBlockAt(x, 49, 0).getType());
        // y 61 is above the type's maxY of 60.
        assertFalse(gracz.postaw(x, 61, 3));
        assertEquals("[BWP] You cannot build this high.", ostatnia(gracz));
        assertEquals(Material.AIR, start.getWorld().getBlockAt(x, 61, 3).getType());
        assertTrue(gracz.postaw(x, 50, 4));
        Block woda = start.getWorld().getBlockAt(x, 50, 6);
        // Firing the event places no water, so the block is set by hand after it; the check after
        // the item use shows this water is cleared with the player's blocks.
        serwer.callEvent(new PlayerBucketEmptyEvent(gracz, woda));
        woda.setType(Material.WATER);
        gracz.getInventory().setHeldItemSlot(1);
        // Placing TNT leaves no block and uses one of the two TNT; a primed TNT entity appears
        // instead.
        assertFalse(gracz.postaw(x, 50, 8));
        assertEquals(Material.AIR, start.getWorld().getBlockAt(x, 50, 8).getType());
        assertEquals(new ItemStack(Material.TNT, 1), gracz.getInventory().getItem(1));
        Entity tnt = start.getWorld().getEntities().stream().filter(e -> e.getType() == EntityType.PRIMED_TNT).findFirst().orElseThrow();
        EnderPearl perla = start.getWorld().spawn(start, EnderPearl.class);
        perla.setShooter(gracz);
        serwer.callEvent(new ProjectileLaunchEvent(perla));

        // No checkpoint was reached here. One tick after the slot 6 item is used, the placed stone
        // and the water are gone and the primed TNT and the pearl sit at y 0.
        gracz.getInventory().setHeldItemSlot(6);
        gracz.uzyj(null);
        serwer.tick(1);
        assertEquals(Material.AIR, start.getWorld().getBlockAt(x, 50, 4).getType());
        assertEquals(Material.AIR, woda.getType());
        assertEquals(0, tnt.getLocation().getY());
        assertEquals(0, perla.getLocation().getY());
    }

    @Test
    void tntJumpIWybuchBezNiszczenia() throws IOException {
        // Flag slot 2 turns TNT jump on. The TNT placed one block ahead blows after 80 ticks,
        // pushes the player with a Z velocity of 2.0 and leaves the start plate in place.
        dolacz(2);
        gracz.getInventory().setItem(0, new ItemStack(Material.TNT));
        gracz.postaw(start.getBlockX(), 50, 1);
        serwer.tick(80);
        assertEquals("[BWP] TNT jump!", ostatnia(gracz));
        assertEquals(2.0, gracz.getVelocity().getZ());
        assertEquals(Material.POLISHED_BLACKSTONE_PRESSURE_PLATE, start.getBlock().getType());
    }

    @Test
    void zombieTrzebaZabicPrzedMeta() throws IOException {
        start();
        // Flag slot 1 is on. Two mob spots are added in configuration mode, both 5 ahead, at 2 and
        // then 4 blocks to the side.
        Gracz admin = kurs(1);
        admin.chat("/bwp configurate Kurs");
        admin.teleport(admin.getLocation().add(2, 0, 5));
        admin.chat("/bwp addmob Kurs");
        admin.teleport(admin.getLocation().add(2, 0, 0));
        admin.chat("/bwp addmob Kurs");
        admin.chat("/bwp leave");
        gracz = gracz("Steve", false);
        gracz.chat("/bwp join Kurs");
        start = gracz.getLocation();
        serwer.tick(20);
        assertEquals("Zombies: 2", ChatColor.stripColor(gracz.pasekBoczny().get(4)));
        gracz.teleport(start.clone().add(0, 0, 30));
        gracz.nadepnij();
        // The end plate refuses to finish while any zombie remains.
        assertEquals("[BWP] Kill every zombie first.", ostatnia(gracz));

        List<Zombie> zombie = start.getWorld().getEntities().stream().filter(e -> e instanceof Zombie).map(e -> (Zombie) e).toList();
        assertEquals(2, zombie.size());
        // The zombies are not set on fire, they wear a golden helmet, and they drop neither items
        // nor experience.
        EntityCombustEvent ogien = new EntityCombustEvent(zombie.get(0), 8);
        serwer.callEvent(ogien);
        assertTrue(ogien.isCancelled());
        assertEquals(Material.GOLDEN_HELMET, zombie.get(0).getEquipment().getItem(EquipmentSlot.HEAD).getType());
        EntityDeathEvent smierc = new EntityDeathEvent(zombie.get(0), new ArrayList<>(List.of(new ItemStack(Material.ROTTEN_FLESH))), 5);
        serwer.callEvent(smierc);
        assertEquals(List.of(), smierc.getDrops());
        assertEquals(0, smierc.getDroppedExp());

        // Both a melee hit and an arrow shot by the player count as kills, and each kill reports
        // how many remain.
        gracz.uderz(zombie.get(0));
        assertEquals("[BWP] Zombie killed, 1 left.", ostatnia(gracz));
        assertTrue(zombie.get(0).isDead());
        Arrow strzala = start.getWorld().spawn(start, Arrow.class);
        strzala.setShooter(gracz);
        serwer.zadajObrazenia(zombie.get(1), strzala, DamageCause.PROJECTILE, 2);
        assertEquals("[BWP] Zombie killed, 0 left.", ostatnia(gracz));
        // The player still stands on the end plate, so stepping again now finishes the run.
        gracz.nadepnij();
        assertTrue(ostatnia(gracz).startsWith("[BWP] Finished in "));
    }

    @Test
    void zasadySwiataGryIOpuszczenie() throws IOException {
        // Water flow is cancelled inside the game world but not in the main world, and hunger
        // changes are cancelled.
        dolacz();
        Block woda = start.clone().add(1, 0, 0).getBlock();
        BlockFromToEvent plyniecie = new BlockFromToEvent(woda, woda);
        woda.setType(Material.WATER);
        serwer.callEvent(plyniecie);
        assertTrue(plyniecie.isCancelled());
        Block wodaPoza = serwer.getWorld("world").getBlockAt(0, 60, 0);
        wodaPoza.setType(Material.WATER);
        plyniecie = new BlockFromToEvent(wodaPoza, wodaPoza);
        serwer.callEvent(plyniecie);
        assertFalse(plyniecie.isCancelled());
        FoodLevelChangeEvent glod = new FoodLevelChangeEvent(gracz, 19);
        serwer.callEvent(glod);
        assertTrue(glod.isCancelled());

        // Teleporting out of the game world ends the game: the bed slot is empty and the sidebar
        // is gone.
        gracz.teleport(new Location(serwer.getWorld("world"), 5, 64, 5));
        assertNull(gracz.getInventory().getItem(8));
        assertEquals(List.of(), gracz.pasekBoczny());
        Gracz drugi = gracz("Alex", false);
        drugi.chat("/bwp join Kurs");
        // Quitting the server also ends the game and leaves the player in the main world; after
        // rejoining, the player can join again.
        serwer.wyjdz(drugi);
        assertNull(drugi.getInventory().getItem(8));
        assertEquals("world", drugi.getWorld().getName());
        drugi = gracz("Alex", false);
        drugi.chat("/bwp join Kurs");
        assertEquals(Material.RED_BED, drugi.getInventory().getItem(8).getType());
        assertEquals("DMC-BWPRACTICE", drugi.getWorld().getName());
    }

    /**
     * Returns the last ile chat lines with colour codes stripped. There must be at least ile
     * lines, or subList throws.
     */
    private List<String> ostatnie(int ile) {
        return gracz.wiadomosci.subList(gracz.wiadomosci.size() - ile, gracz.wiadomosci.size()).stream().map(ChatColor::stripColor).toList();
    }
}
