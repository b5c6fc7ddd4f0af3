/*
 * Bukkit event handlers that connect server events to the game logic. Most handlers first check
 * one of two things: whether the player is in a game, through Dolaczanie.getGra, or whether the
 * event happens in the world named by G_Lokacja.swiat(). They then cancel, adjust or record the
 * event. Blocks that in-game players place or pour from buckets are added to the game's
 * listaBlokow, and only blocks in that list can be broken; primed TNT, thrown pearls and zombie
 * hits are recorded in the game's other lists. Pressure plates, barriers, void damage and respawns
 * drive the game's start, checkpoint and end flow.
 */
package com.github.norritra;

import com.github.norritra.dodatki.Gui;
import com.github.norritra.gra.G_Gra;
import com.github.norritra.gra.G_Itemy;
import com.github.norritra.gra.G_Lokacja;
import com.github.norritra.gra.G_Plytki;
import com.github.norritra.gra.G_Statystyki;
import com.github.norritra.komendy.Blokada;
import com.github.norritra.komendy.Dolaczanie;
import com.github.norritra.konfiguracja.Typy;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Listeners implements Listener {

    @EventHandler
    public void wejscie(PlayerJoinEvent e) {
        G_Statystyki.wyjmijStatystykiZPliku(e.getPlayer());
    }

    @EventHandler
    public void klikniecie(InventoryClickEvent e) {
        // A click in a window whose title contains the type-editor GUI name goes to Typy first.
        // Gui.klikniecie still receives every click, including those ones.
        if (e.getView().getTitle().contains(Wiadomosci.wiad("gui-configuratetype-name"))) {
            Typy.klikniecie(e);
        }
        Gui.klikniecie(e);
    }

    @EventHandler
    public void wyjscie(PlayerQuitEvent e) {

        // A player who quits while in a game leaves that game through its own opusc method.
        G_Gra gra = Dolaczanie.getGra(e.getPlayer());
        if (gra != null) gra.opusc();

    }

    @EventHandler
    public void woda(BlockFromToEvent e) {
        // Cancelling BlockFromToEvent stops water from spreading anywhere in the game world, so
        // poured water stays a single block.
        if (e.getBlock().getType() == Material.WATER) {
            if (e.getBlock().getWorld().getName().equalsIgnoreCase(G_Lokacja.swiat())) e.setCancelled(true);
        }
    }

    @EventHandler
    public void uderzenie(EntityDamageEvent e) {

        if (e.getEntity().getType() == EntityType.PLAYER) {

            G_Gra gra = Dolaczanie.getGra((Player)e.getEntity());
            if (gra != null) {

                // A god-mode value above zero cancels only fall damage; all other damage causes
                // still apply.
                if (gra.getGodMode() > 0) {
                    if (e.getCause() == EntityDamageEvent.DamageCause.FALL) {
                        e.setCancelled(true);
                    }
                }
                // Void damage never kills an in-game player; it is cancelled and gra.checkpoint()
                // is called instead.
                if (e.getCause() == EntityDamageEvent.DamageCause.VOID) {
                    e.setCancelled(true);
                    gra.checkpoint();
                }

            }
        }

    }

    @EventHandler
    public void spalanie(EntityCombustEvent e) {

        if (e.getEntity().getWorld().getName().equalsIgnoreCase(G_Lokacja.swiat())) {
            // Zombies in the game world never burn. The combustion is cancelled and G_Itemy.helm
            // is placed in the head slot.
            if (e.getEntity().getType() == EntityType.ZOMBIE) {
                e.setCancelled(true);
                Zombie zombie = (Zombie) e.getEntity();
                zombie.getEquipment().setItem(EquipmentSlot.HEAD, G_Itemy.helm);
            }
        }

    }

    @EventHandler
    public void glod(FoodLevelChangeEvent e) {

        // Hunger never changes for any entity in the game world.
        if (e.getEntity().getWorld().getName().equalsIgnoreCase(G_Lokacja.swiat())) {
            e.setCancelled(true);
        }

    }

    @EventHandler
    public void zamkniecie(InventoryCloseEvent e) {
        if (e.getView().getTitle().contains(Wiadomosci.wiad("gui-configuratetype-name"))) {

            // Removing the GUI name from the title leaves the type name. For example, a title made
            // of the GUI name followed by "easy" gives "easy". That type then saves the closed
            // inventory through zapisGui.
            String nazwa = e.getView().getTitle().replace(Wiadomosci.wiad("gui-configuratetype-name"), "");
            Typy.sprawdzCzyIstnieje(nazwa).zapisGui(e);

        }
    }

    @EventHandler
    public void zabicie(EntityDeathEvent e) {

        if (e.getEntity().getWorld().getName().equalsIgnoreCase(G_Lokacja.swiat())) {
            // Anything that dies in the game world drops no items and no experience.
            e.getDrops().clear();
            e.setDroppedExp(0);
        }

    }

    @EventHandler
    public void opuscPrzyZmianieSwiata(PlayerChangedWorldEvent e) {

        // Leaving the game world by any means removes the player from their game.
        if (e.getFrom().getName().equalsIgnoreCase(G_Lokacja.swiat())) {
            Dolaczanie.opusc(e.getPlayer());
        }

    }

    @EventHandler
    public void wylanieWiadra(PlayerBucketEmptyEvent e) {
        if (Dolaczanie.getGra(e.getPlayer()) != null) {

            G_Gra gra = Dolaczanie.getGra(e.getPlayer());
            // A block poured from a bucket is added to listaBlokow, which makes it breakable later
            // under the check in niszczenieBlokow.
            gra.listaBlokow.add(e.getBlock());
        }
    }

    @EventHandler
    public void bicie(EntityDamageByEntityEvent e) {

        if (e.getDamager().getWorld().getName().equalsIgnoreCase(G_Lokacja.swiat())) {

            // Primed TNT in the game world deals only 0.1 damage to entities that are not players.
            // Players hit by TNT are handled in the TNT-jump branch below.
            if (e.getDamager().getType() == EntityType.PRIMED_TNT) {
                if (e.getEntity().getType() != EntityType.PLAYER) {
                    e.setDamage(0.1);
                }
            }
        }

        // This branch runs when an in-game player hits something, or when any projectile hits.
        // Every path inside it returns, so the TNT-jump branch is reached only when neither
        // condition holds.
        if ((e.getDamager().getType() == EntityType.PLAYER && Dolaczanie.getGra((Player)e.getDamager()) != null) || e.getCause() == EntityDamageEvent.DamageCause.PROJECTILE) {

            Player damager;
            if (e.getCause() == EntityDamageEvent.DamageCause.PROJECTILE) {

                // Only arrows are handled; damage from other projectiles is left unchanged.
                if (e.getDamager().getType() != EntityType.ARROW) return;
                Arrow strzala = (Arrow) e.getDamager();

                // If the shooter is not a player, for example a mob, the cast throws, and the
                // handler returns without changing anything.
                try {
                    damager = (Player) strzala.getShooter();
                } catch (Exception ex) {
                    return;
                }

            }
            else {
                damager = (Player) e.getDamager();
            }

            G_Gra gra = Dolaczanie.getGra(damager);
            // the shooter of an arrow does not have to be in a game
            if (gra == null) return;
            // A zombie hit by an in-game player or by their arrow is removed from listaMobow
            // before the count is read. It takes 1000000 damage, so a single hit kills it. For
            // example, with 4 zombies tracked, the message shows 3.
            if (e.getEntity().getType() == EntityType.ZOMBIE) {

                gra.listaMobow.remove(e.getEntity());
                e.setDamage(1000000);
                damager.sendMessage(Wiadomosci.wiad("game-killmob").replace("{mobs}", gra.listaMobow.size() + ""));
            }
            return;
        }

        if (e.getEntity().getType() == EntityType.PLAYER && Dolaczanie.getGra((Player)e.getEntity()) != null) {

            G_Gra gra = Dolaczanie.getGra((Player)e.getEntity());
            // TNT jumps happen only when the game's type enables them.
            if (!gra.typ.getTntjump()) return;
            if (e.getDamager().getType() == EntityType.PRIMED_TNT) {

                // The player is launched along their look direction, scaled by tntJumpPower, and
                // the vertical part is then multiplied by 2.5. For example, with power 2 while
                // looking 30° upward, the direction (0.866, 0.5) becomes (1.732, 1.0), and y is
                // then raised to 2.5.
                e.getEntity().setVelocity(e.getEntity().getLocation().getDirection().multiply(Config.getInteger("tntJumpPower")));
                e.getEntity().setVelocity(new Vector(e.getEntity().getVelocity().getX(), e.getEntity().getVelocity().getY()*2.5, e.getEntity().getVelocity().getZ()));
                e.getEntity().sendMessage(Wiadomosci.wiad("game-tntjump"));
                // The hit is not cancelled; the damage is only reduced to 0.1.
                e.setDamage(0.1);

                return;
            }

        }

    }

    @EventHandler
    public void blokadaKomend(PlayerCommandPreprocessEvent e) {

        // Every command typed in the game world goes to Blokada, which decides whether to block
        // it.
        if (e.getPlayer().getWorld().getName().equalsIgnoreCase(G_Lokacja.swiat())) {
            Blokada.zablokujKomendy(e);
        }

    }

    @EventHandler
    public void rzucaniePerly(ProjectileLaunchEvent e) {

        if (e.getEntity().getWorld().getName().equalsIgnoreCase(G_Lokacja.swiat())) {

            // Ender pearls thrown by in-game players are recorded in that game's listaPerel.
            if (e.getEntity() instanceof EnderPearl) {

                EnderPearl perla = (EnderPearl) e.getEntity();
                if (perla.getShooter() instanceof Player) {

                    if (Dolaczanie.getGra((Player) perla.getShooter()) != null) {

                        Player gracz = (Player) perla.getShooter();
                        G_Gra gra = Dolaczanie.getGra(gracz);

                        gra.listaPerel.add(perla);

                    }

                }

            }

        }

    }

    @EventHandler
    public void wybuch(EntityExplodeEvent e) {

        if (e.getEntity().getWorld().getName().equalsIgnoreCase(G_Lokacja.swiat())) {

            // Explosions in the game world still happen, but they destroy no blocks.
            e.blockList().clear();

        }

    }

    @EventHandler
    public void niszczenieBlokow(BlockBreakEvent e) {

        if (Dolaczanie.getGra(e.getPlayer()) != null) {

            G_Gra gra = Dolaczanie.getGra(e.getPlayer());
            // In-game players can break only blocks recorded in listaBlokow; any other block break
            // is cancelled.
            if (!gra.listaBlokow.contains(e.getBlock())) {

                e.setCancelled(true);

            }
        }

    }

    @EventHandler
    public void postawianieBlokow(BlockPlaceEvent e) {

        if (Dolaczanie.getGra(e.getPlayer()) != null) {

            G_Gra gra = Dolaczanie.getGra(e.getPlayer());
            // Placing is allowed up to the type's maximum Y, inclusive. For example, with a
            // maximum of 100, a block at y 100 is placed and one at y 101 is refused with the
            // sky-limit message.
            if (e.getBlock().getLocation().getY() <= gra.typ.getMaxY()) {
                // A TNT block is never actually placed. One TNT is taken from the inventory, and a
                // primed TNT is spawned at that spot and recorded in listaTNT.
                if (e.getBlock().getType() == Material.TNT) {

                    e.setCancelled(true);
                    e.getPlayer().getInventory().removeItem(new ItemStack(Material.TNT, 1));
                    TNTPrimed tnt = e.getPlayer().getWorld().spawn(e.getBlock().getLocation(), TNTPrimed.class);
                    gra.listaTNT.add(tnt);

                } else {
                    gra.listaBlokow.add(e.getBlock());
                }
            }
            else {
                e.setCancelled(true);
                e.getPlayer().sendMessage(Wiadomosci.wiad("game-skylimit"));

            }
        }

    }

    @EventHandler
    public void respawn(PlayerRespawnEvent e) {

        if (Dolaczanie.getGra(e.getPlayer()) != null) {

            G_Gra gra = Dolaczanie.getGra(e.getPlayer());
            // The player respawns at the game's stored checkpoint location, and the game's respawn
            // logic runs after that.
            e.setRespawnLocation(gra.checkpoint);
            gra.respawn();

        }

    }

    @EventHandler
    public void interakcja(PlayerInteractEvent e) {
        if (Dolaczanie.getGra(e.getPlayer()) != null) {

            G_Gra gra = Dolaczanie.getGra(e.getPlayer());
            // Every interaction by an in-game player is passed to G_Itemy.sprawdz before the block
            // checks below.
            G_Itemy.sprawdz(e, gra);
            if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                // Right-clicking a barrier is always cancelled. If the config's barrier flag is
                // true, it also calls checkpoint().
                if (e.getClickedBlock().getType() == Material.BARRIER) {
                    e.setCancelled(true);

                    if (Config.getBoolean("barrier")) gra.checkpoint();
                }
            }
            // A PHYSICAL action means stepping on a plate. A light plate triggers a checkpoint, a
            // heavy plate ends the run, and a polished blackstone plate starts it. Each case
            // returns once handled.
            if (e.getAction() == Action.PHYSICAL) {
                if (e.getClickedBlock().getType() == Material.LIGHT_WEIGHTED_PRESSURE_PLATE) {

                    G_Plytki.checkpoint(e.getPlayer(), gra);
                    return;
                }
                if (e.getClickedBlock().getType() == Material.HEAVY_WEIGHTED_PRESSURE_PLATE) {

                    G_Plytki.koniec(e.getPlayer(), gra);
                    return;
                }
                if (e.getClickedBlock().getType() == Material.POLISHED_BLACKSTONE_PRESSURE_PLATE) {

                    G_Plytki.start(e.getPlayer(), gra);
                    return;
                }
            }
        }

    }

}
