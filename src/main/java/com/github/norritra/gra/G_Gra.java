/*
 * One player's practice session on a game type. The constructor reserves a new plot, then
 * skonfiguruj clears and walls it, pastes the start and optional end schematics, resets the timer
 * and checkpoint, teleports the player, spawns zombies, fills the inventory and starts a
 * once-a-second task that can knock the player back. The lists record TNT, pearls, zombies and
 * blocks so that respawn and opusc can clean them up. zmienTyp reuses the same origin: it ends the
 * session, clears the old type's area and sets up the new type.
 */
package com.github.norritra.gra;

import com.github.norritra.Config;
import com.github.norritra.Main;
import com.github.norritra.Wiadomosci;
import com.github.norritra.dodatki.Fawe;
import com.github.norritra.konfiguracja.Typ;
import com.github.norritra.konfiguracja.Typy;

import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class G_Gra {

    public ArrayList<TNTPrimed> listaTNT = new ArrayList<>();
    public ArrayList<EnderPearl> listaPerel = new ArrayList<>();
    public ArrayList<Entity> listaMobow = new ArrayList<>();
    public ArrayList<Block> listaBlokow = new ArrayList<>();
    final Player gracz;
    final Location lokacja;
    public Location checkpoint;
    public Typ typ;
    /**
     * Count of timer ticks still free of knockback; reset from "nopush" by start and respawn and
     * lowered by one each tick.
     */
    int godmode;
    BukkitTask zadanie;
    Random random = new Random();
    LocalTime czasRozpoczecia = LocalTime.now();
    /**
     * Hit chance in percent that grows by "chanceToHit" each tick until a hit resets it to zero.
     */
    int szansaNaUderzenie;

    public G_Gra(Player gracz, String nazwaTypu) {
        // KOMENDA STARTOWA
        this.gracz = gracz;

        this.typ = Typy.sprawdzCzyIstnieje(nazwaTypu);

        // Each session moves the shared cursor in G_Lokacja, so every new game gets its own plot
        // along X.
        this.lokacja = G_Lokacja.zwyklaLokacja(this.typ.getSzerokosc());

        skonfiguruj();
    }

    /**
     * opusc runs first, cancelling the task and sending the player to the lobby, and the area is
     * cleared while typ still holds the old type, so the old length and width define the cleared
     * region; only then is typ replaced.
     */
    public void zmienTyp(Typ nowyTyp) {
        // ZATRZYMAJ AKTUALNY TYP
        opusc();

        //USUN AKTUALNĄ GRE
        Fawe.setGra(G_Lokacja.sciana1(lokacja.clone(), typ.getSzerokosc()), G_Lokacja.sciana2(lokacja.clone(), typ.getDlugosc(), typ.getSzerokosc()), G_Lokacja.swiat(), false);

        typ = nowyTyp;

        // ZACZNIJ NOWY TYP
        this.checkpoint = this.lokacja.clone();
        skonfiguruj();



    }



    /**
     * Order matters: the plot is cleared and walled before the schematics are pasted, so the paste
     * is not overwritten by air.
     */
    private void skonfiguruj() {

        Fawe.setGra(G_Lokacja.sciana1(lokacja.clone(), typ.getSzerokosc()), G_Lokacja.sciana2(lokacja.clone(), typ.getDlugosc(), typ.getSzerokosc()), G_Lokacja.swiat(), true);
        Fawe.wklejSchemat(typ.getSchematStartu(), this.lokacja);
        // An end schematic named "-" means none, and only the start schematic is pasted.
        if (!typ.getSchematKoncowy().equalsIgnoreCase("-")) {
            // The end schematic goes dlugosc blocks along Z from the origin.
            Fawe.wklejSchemat(typ.getSchematKoncowy(), G_Lokacja.zwrocLokacjeKoncowa(typ.getDlugosc(), this.lokacja));
        }
        this.czasRozpoczecia = LocalTime.now();

        // USTAW CHECKPOINT
        this.checkpoint = this.lokacja.clone();

        //SCOREBOARD
        G_Scoreboard.dodajGracza(this.gracz);

        // TELEPORT
        this.gracz.teleport(this.checkpoint);

        skonfigurujMoby();

        dodajDoEkwipunku();

        // zadanie is null here both after the constructor and after zmienTyp's opusc, so start
        // does not call opusc and send the player back to the lobby.
        start();
    }

    void skonfigurujMoby() {
        // Zombies exist only for types with spychanie; the old ones are killed first so a repeated
        // setup doesn't leave duplicates.
        if (typ.getSpychanie()) {
            usunMoby();

            for (Location lokacjaMoba : typ.getLokacjeMobow()) {
                dodajMoba(lokacjaMoba, true);
            }
        }
    }

    private void usunMoby() {
        for (Entity zombie : this.listaMobow) {
            ((Mob) zombie).setHealth(0.0D);
        }
        // A new list replaces the old one, so the killed zombies are no longer counted.
        listaMobow = new ArrayList<>();
    }

    /**
     * When wzgledna is true the location is taken as an offset from the game origin and moved into
     * world coordinates.
     */
    private void dodajMoba(Location lokacjaMoba, boolean wzgledna) {
        // A relative offset is added to the origin, e.g. offset (2, 0, 5) with origin (100, 64, 0)
        // gives (102, 64, 5), in the world of the offset location.
        if (wzgledna) {
            lokacjaMoba = lokacjaMoba.clone().add(this.lokacja.getX(), this.lokacja.getY(), this.lokacja.getZ());
        }
        Zombie zombie = (Zombie) lokacjaMoba.getWorld().spawnEntity(lokacjaMoba, EntityType.ZOMBIE);
        // With AI off and removal when far away disabled, the zombie stays where it spawned and
        // doesn't despawn.
        zombie.setAI(false);
        zombie.setCustomName(Wiadomosci.wiad("zombie"));
        zombie.setCustomNameVisible(true);
        zombie.getEquipment().setItem(EquipmentSlot.HEAD, G_Itemy.helm);
        zombie.setRemoveWhenFarAway(false);

        // G_Plytki.koniec refuses to finish while this list is non-empty.
        this.listaMobow.add(zombie);

    }

    private void dodajDoEkwipunku() {
        // Slots 6, 7 and 8 always hold the checkpoint, restart and leave items, and the type's
        // items go to the first free slots through addItem.
        this.gracz.getInventory().clear();

        this.gracz.getInventory().setItem(6, G_Itemy.checkpoint);
        this.gracz.getInventory().setItem(7, G_Itemy.odnowa);
        this.gracz.getInventory().setItem(8, G_Itemy.opusc);
        for (ItemStack item : this.typ.getEkwipunek()) {
            this.gracz.getInventory().addItem(item);
        }
    }

    /**
     * Any running task is stopped through opusc before a new one starts; the task first runs after
     * 20 ticks and then every 20 ticks.
     */
    public void start() {

        if (this.zadanie != null) {
            opusc();
        }
        this.godmode = Config.getInteger("nopush");
        this.zadanie = new BukkitRunnable() {
            public void run() {
                if (godmode == 0) {
                    if (typ.getBicie()) {
                        szansaNaUderzenie += Config.getInteger("chanceToHit");
                        // nextInt(100) gives 0 to 99, so with chanceToHit 10 the first tick hits
                        // with chance 11 in 100 and by the tenth tick the chance reaches 100 and a
                        // hit is certain.
                        if (random.nextInt(100) <= szansaNaUderzenie) {
                            szansaNaUderzenie = 0;
                            // A small damage plays the hurt effect, and the velocity then pushes
                            // the player.
                            gracz.damage(0.1D);
                            // X and Z are a random value in [0, 1) minus the configured offsets,
                            // while Y is the configured value itself.
                            Vector vector = new Vector(random.nextDouble() - Config.getDouble("knockback.X"), Config.getDouble("knockback.Y"), random.nextDouble() - Config.getDouble("knockback.Z"));
                            gracz.setVelocity(vector);
                        }
                    }
                } else {
                    godmode--;
                }
            }

        }.runTaskTimer(Main.plugin, 20L, 20L);
    }

    /**
     * Elapsed time as seconds with three decimals, e.g. 12 345 ms gives sekundy 12, milisekundy
     * 345 and the string "12.345", parsed back as 12.345; Locale.ROOT keeps the digits parseable,
     * and a parse failure returns 82000.0.
     */
    public Double ustalKoncowyCzas() {
        try {
            Duration czas = Duration.between(this.czasRozpoczecia, LocalTime.now());
            int sekundy = (int) (czas.toMillis() / 1000L);
            int milisekundy = (int) (czas.toMillis() - sekundy * 1000L);
            return Double.valueOf(sekundy + "." + String.format(Locale.ROOT, "%03d", milisekundy));
        } catch (NumberFormatException e) {
            return 82000.0D;
        }
    }

    /**
     * Health and the knockback-free period are reset at once, while the cleanup runs as a
     * scheduled task on the server's main thread.
     */
    public void respawn() {
        // Przygotowanie do startu

        this.gracz.setHealth(20.0D);
        this.godmode = Config.getInteger("nopush");

        Bukkit.getScheduler().runTask(Main.plugin, () -> {
            // TNT and pearls are teleported to x 0, z 0 at height 0 in the game world instead of
            // being removed.
            Location lokacjaOdpadkow = G_Lokacja.lokacjaY(0);
            for (TNTPrimed tnt : this.listaTNT) {
                tnt.teleport(lokacjaOdpadkow);
            }
            for (EnderPearl perla : this.listaPerel) {
                perla.teleport(lokacjaOdpadkow);
            }
            usunBloki();
            // The lists are replaced only after the loops finish, so the objects just moved and
            // cleared are no longer tracked.
            this.listaTNT = new ArrayList<>();
            this.listaBlokow = new ArrayList<>();
            this.listaPerel = new ArrayList<>();
            dodajDoEkwipunku();
        });
    }

    /**
     * Sets every recorded block to air; the list itself is emptied only by respawn.
     */
    private void usunBloki() {
        for (Block blok : this.listaBlokow) {
            blok.setType(Material.AIR);
        }
    }


    /**
     * A clone is returned so callers can't move the session origin.
     */
    public Location getLocation() {
        return this.lokacja.clone();
    }




    /**
     * Kills the zombies, clears placed blocks and the inventory, removes the scoreboard, sends the
     * player to the lobby and cancels the knockback task.
     */
    public void opusc() {
        usunMoby();

        usunBloki();

        this.gracz.getInventory().clear();



        G_Scoreboard.usunScoreboard(this.gracz);
        this.gracz.teleport(G_Lokacja.lobby);
        if (this.zadanie != null) {
            this.zadanie.cancel();
            this.zadanie = null;
        }
    }

    /**
     * Only teleports the player to the origin; the timer, the checkpoint and the placed objects
     * stay as they are.
     */
    public void restart() {


        this.gracz.teleport(this.lokacja);

    }

    /**
     * Returns the player to the last checkpoint, then respawn restores health, resets the
     * knockback-free period and clears placed TNT, pearls and blocks.
     */
    public void checkpoint() {
        this.gracz.teleport(this.checkpoint);

        respawn();

    }

    public int getGodMode() {
        return this.godmode;
    }
}
