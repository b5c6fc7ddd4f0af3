/*
 * Command tests for /bwp. They cover permission and console checks, usage and error replies,
 * creating, deleting, configuring and listing types, mob spots, schematics, the lobby,
 * leaderboards, join and leave, tab completion and command blocking inside a game. Each test
 * starts its own server on a fresh temporary folder. restart keeps that folder, so checks made
 * after a restart see what the plug-in wrote to its files. Replies are compared with colour codes
 * stripped, mostly only the last line.
 */
package com.github.norritra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import serwer.Gracz;

class KomendyTest extends BazaTestu {

    @Test
    void pomocIUprawnienia() throws IOException {
        start();
        Gracz gracz = gracz("Steve", false);
        // Help lists only the commands the sender may use: the operator and the console see
        // createtype, but Steve does not.
        gracz.chat("/bwp");
        assertFalse(wszystkie(gracz.wiadomosci).contains("/bwp createtype"));
        // The refusal names the missing permission node.
        gracz.chat("/bwp createtype A 60 30 start end");
        assertEquals("[BWP] You need the permission bwp.cmd.createtype.", ostatnia(gracz));
        Gracz admin = gracz("Admin", true);
        admin.chat("/bwp");
        assertTrue(wszystkie(admin.wiadomosci).contains("/bwp createtype"));
        serwer.wykonaj(serwer.konsola, "bwp");
        assertTrue(wszystkie(serwer.konsola.wiadomosci).contains("/bwp createtype"));
        // The console is refused commands that act on a player.
        serwer.wykonaj(serwer.konsola, "bwp join Kurs");
        assertEquals("[BWP] Only a player can use this command.", ChatColor.stripColor(serwer.konsola.wiadomosci.get(serwer.konsola.wiadomosci.size() - 1)));
    }

    @Test
    void brakArgumentowNieznanyTypINieznanaKomenda() throws IOException {
        start();
        Gracz admin = gracz("Admin", true);
        // Every subcommand that takes arguments answers with its own usage line when given none.
        for (String komenda : List.of("addmob", "removemob", "listmobs", "createtype", "deletetype", "setinventory",
                "gametype", "configurate", "enabletype", "disabletype", "saveschem", "pasteschem", "setdesc", "info",
                "top", "join")) {
            admin.chat("/bwp " + komenda);
            assertTrue(ostatnia(admin).startsWith("[BWP] Usage: /bwp " + komenda), komenda);
        }
        // The trailing 0 fills the index removemob needs, so each of these reaches the type lookup
        // and fails on the missing type Brak.
        for (String komenda : List.of("addmob", "removemob", "listmobs", "setinventory", "enabletype", "disabletype", "info", "setdesc")) {
            admin.chat("/bwp " + komenda + " Brak 0");
            assertEquals("[BWP] This type does not exist.", ostatnia(admin), komenda);
        }
        // An unknown subcommand prints the help, which spans several lines; createtype appears
        // among the last four.
        admin.chat("/bwp nieznana");
        assertTrue(wszystkie(admin.wiadomosci.subList(admin.wiadomosci.size() - 4, admin.wiadomosci.size())).contains("/bwp createtype"));
    }

    @Test
    void createtypeSprawdzaRekeSchematyINazwe() throws IOException {
        start();
        Gracz admin = gracz("Admin", true);
        // Nothing is held yet, so the held-block check answers before any schematic is looked at.
        admin.chat("/bwp createtype Kurs 60 30 start end");
        assertEquals("[BWP] Hold the block that stands for the type.", ostatnia(admin));
        admin.getInventory().setItem(0, new ItemStack(Material.STONE));
        admin.chat("/bwp createtype Kurs 60 30 start brak");
        assertEquals("[BWP] This schematic does not exist.", ostatnia(admin));
        // With "-" in place of the end schematic, the type is created.
        admin.chat("/bwp createtype Kurs 60 30 start -");
        assertEquals("[BWP] The type has been created. Set it up, then enable it.", ostatnia(admin));
        // Creating moves the operator into the game world with game items, such as the bed in slot
        // 8. Slot 0 is filled again so the next attempt fails on the name, not on the held block.
        assertEquals("DMC-BWPRACTICE", admin.getWorld().getName());
        assertEquals(Material.RED_BED, admin.getInventory().getItem(8).getType());
        admin.getInventory().setItem(0, new ItemStack(Material.STONE));
        // Type names are compared without regard to case.
        admin.chat("/bwp createtype KURS 60 30 start -");
        assertEquals("[BWP] A type with this name already exists.", ostatnia(admin));
        // A new type stays disabled until enabletype.
        admin.chat("/bwp join Kurs");
        assertEquals("[BWP] This type does not exist or is disabled.", ostatnia(admin));
    }

    @Test
    void deletetypeUsuwaTezZPlikuWInnejWielkosciLiter() throws IOException {
        start();
        kurs();
        // The restart makes the delete below act on a type loaded back from types.yml.
        restart();
        Gracz admin = gracz("Admin", true);
        // KURS differs in case from the stored name Kurs. After the second restart the type is
        // still gone, so the deletion also reached the file.
        admin.chat("/bwp deletetype KURS");
        assertEquals("[BWP] The type has been deleted.", ostatnia(admin));
        restart();
        admin = gracz("Admin", true);
        admin.chat("/bwp info Kurs");
        assertEquals("[BWP] This type does not exist.", ostatnia(admin));
        admin.chat("/bwp deletetype Kurs");
        assertEquals("[BWP] This type does not exist.", ostatnia(admin));
    }

    @Test
    void listtypesInfoIUstawieniaTypu() throws IOException {
        start();
        // Slots 0 and 2 turn damage and TNT jump on. Clicking slot 2 again turns TNT jump off, and
        // the click itself is cancelled, so the menu icon is not taken.
        Gracz admin = kurs(0, 2);
        admin.chat("/bwp gametype Kurs");
        assertTrue(admin.kliknij(2).isCancelled());
        admin.closeInventory();
        admin.getInventory().setItem(3, new ItemStack(Material.WHITE_WOOL, 5));
        // setinventory saves the operator's current items as the items handed out in a game.
        admin.chat("/bwp setinventory Kurs");
        assertEquals("[BWP] The items have been saved.", ostatnia(admin));
        admin.chat("/bwp setdesc Kurs Fast one");
        // Lookup ignores case, and the reply lists the wool saved above.
        admin.chat("/bwp info kurs");
        assertEquals("Kurs (enabled: true, block: STONE)\nmaxY: 60, length: 30, start: start, end: end\n"
                + "damage: true, pushing: false, tntjump: false\nitems:\n- WHITE_WOOL\n", ostatnia(admin));
        admin.chat("/bwp listtypes");
        // Only the first 32 characters are compared: 13 for "[BWP] Types:" and the line break,
        // plus 19 for "Kurs (enabled: true".
        assertEquals("[BWP] Types:\nKurs (enabled: true", ostatnia(admin).substring(0, 32));

        Gracz gracz = gracz("Steve", false);
        gracz.chat("/bwp gui");
        assertEquals("Choose a type", ChatColor.stripColor(gracz.widok().getTitle()));
        ItemStack item = gracz.widok().getTopInventory().getItem(0);
        // The lore holds the description from setdesc, with a trailing space, and the enabled
        // state.
        assertEquals(List.of(" ", "Fast one ", " ", "Enabled: yes"), item.getItemMeta().getLore().stream().map(ChatColor::stripColor).toList());
        gracz.kliknij(0);
        assertEquals("[BWP] You have joined the game.", ostatnia(gracz));
        // The wool saved from slot 3 arrives in slot 0, so saved items are not put back at their
        // old slots.
        assertEquals(new ItemStack(Material.WHITE_WOOL, 5), gracz.getInventory().getItem(0));
    }

    @Test
    void wylaczonyTypTylkoDoKonfiguracji() throws IOException {
        start();
        Gracz admin = kurs();
        Gracz gracz = gracz("Steve", false);
        // Disabling stops players from joining, but configurate still takes the operator into the
        // game world.
        admin.chat("/bwp disabletype Kurs");
        gracz.chat("/bwp join Kurs");
        assertEquals("[BWP] This type does not exist or is disabled.", ostatnia(gracz));
        admin.chat("/bwp configurate Kurs");
        assertEquals("DMC-BWPRACTICE", admin.getWorld().getName());
        admin.chat("/bwp enabletype Kurs");
        gracz.chat("/bwp join Kurs");
        assertEquals("[BWP] You have joined the game.", ostatnia(gracz));
    }

    @Test
    void miejscaMobowWzgledemPoczatkuGry() throws IOException {
        start();
        Gracz admin = kurs(1);
        admin.chat("/bwp configurate Kurs");
        // The spot is taken at +2 in x and +5 in z from where configurate placed the operator, and
        // listmobs shows it as that offset.
        admin.teleport(admin.getLocation().add(2, 0, 5));
        admin.chat("/bwp addmob Kurs");
        assertEquals("[BWP] The mob spot has been added.", ostatnia(admin));
        admin.chat("/bwp listmobs Kurs");
        assertEquals("#0 2.0, 0.0, 5.0\n", ostatnia(admin));
        Gracz gracz = gracz("Steve", false);
        gracz.chat("/bwp join Kurs");
        // Steve's game gets its own zombie at the same offset from his spawn, so spots are kept
        // relative to a game's origin. The x filter picks a zombie east of Steve.
        Location zombie = gracz.getWorld().getEntities().stream().filter(e -> e.getType() == EntityType.ZOMBIE)
                .filter(e -> e.getLocation().getX() > gracz.getLocation().getX()).findFirst().orElseThrow().getLocation();
        assertEquals(gracz.getLocation().add(2, 0, 5), zombie);
        // Spots are numbered from 0 as listed, so with one spot, 1 does not exist.
        admin.chat("/bwp removemob Kurs 1");
        assertEquals("[BWP] There is no mob spot with this number.", ostatnia(admin));
        admin.chat("/bwp removemob Kurs 0");
        assertEquals("[BWP] The mob spot has been removed.", ostatnia(admin));
        admin.chat("/bwp listmobs Kurs");
        // With no spots left, listmobs sends an empty line.
        assertEquals("", ostatnia(admin));
    }

    @Test
    void saveschemIPasteschem() throws IOException {
        // The schematics setting points at another folder before the start, and wieza.schem is put
        // there afterwards.
        config("schematics", folder.resolve("fawe").toString());
        start();
        schemat(folder.resolve("fawe/wieza.schem").toFile(), "minecraft:stone", "minecraft:oak_stairs[facing=north]");
        Gracz admin = gracz("Admin", true);
        // saveschem finds wieza in that folder, while a name climbing out with ../ is refused as
        // if missing.
        admin.chat("/bwp saveschem wieza");
        assertEquals("[BWP] The schematic has been saved.", ostatnia(admin));
        admin.chat("/bwp saveschem ../../../config");
        assertEquals("[BWP] This schematic does not exist.", ostatnia(admin));
        admin.teleport(new Location(admin.getWorld(), 10, 70, 10));
        // Pasted at y 70, the schematic's Y offset of -1 puts the stone at y 69 and the stairs at
        // y 70.
        admin.chat("/bwp pasteschem wieza");
        assertEquals("[BWP] The schematic has been pasted.", ostatnia(admin));
        assertEquals(Material.STONE, admin.getWorld().getBlockAt(10, 69, 10).getType());
        assertEquals(Material.OAK_STAIRS, admin.getWorld().getBlockAt(10, 70, 10).getType());
    }

    @Test
    void lobbyZostajePoRestarcie() throws IOException {
        start();
        kurs();
        Gracz admin = gracz("Admin", true);
        admin.teleport(new Location(admin.getWorld(), 10, 70, 10));
        // The lobby survives the restart: leaving a game afterwards sends the player to 10, 70,
        // 10.
        admin.chat("/bwp setlobby");
        assertEquals("[BWP] The lobby has been set.", ostatnia(admin));
        restart();
        Gracz gracz = gracz("Steve", false);
        gracz.chat("/bwp join Kurs");
        gracz.chat("/bwp leave");
        assertEquals(new Location(serwer.getWorld("world"), 10, 70, 10), gracz.getLocation());
    }

    @Test
    void topZFormatemIOkresem() throws IOException {
        start();
        Gracz gracz = gracz("Steve", false);
        gracz.chat("/bwp top Kurs");
        // Leaderboards are off until bwptop is set.
        assertEquals("[BWP] Leaderboards are turned off in config.yml (bwptop).", ostatnia(gracz));
        // The server is stopped by hand, not through restart, so config.yml can be changed while
        // nothing runs.
        serwer.zatrzymaj();
        config("bwptop", true);
        start();
        gracz = gracz("Steve", false);
        gracz.chat("/bwp top Kurs yearly");
        // yearly is not one of the accepted periods.
        assertEquals("[BWP] The period must be alltime, hourly, daily, weekly or monthly.", ostatnia(gracz));
        gracz.chat("/bwp top Kurs weekly");
        String[] linie = ostatnia(gracz).split("\n");
        // The output is one header line and ten rank lines. Each rank line keeps leaderboard
        // placeholders built from the type name, rank and period, unresolved.
        assertEquals(11, linie.length);
        assertEquals("[BWP] Leaderboard:", linie[0]);
        assertEquals("#3 %ajlb_lb_dmcbwp_record_Kurs_3_weekly_name% - %ajlb_lb_dmcbwp_record_Kurs_3_weekly_value%", linie[3]);
    }

    @Test
    void joinBudujeObszarALeaveGoSprzata() throws IOException {
        start();
        kurs();
        Gracz gracz = gracz("Steve", false);
        gracz.chat("/bwp stats");
        // stats lists each type with its name in capitals, here with no record yet.
        assertEquals("[BWP] Records of Steve:\nKURS: no record\n", ostatnia(gracz));
        gracz.chat("/bwp leave");
        // leave outside a game only replies.
        assertEquals("[BWP] You are not in a game.", ostatnia(gracz));
        gracz.chat("/bwp join Kurs");
        Location start = gracz.getLocation();
        int x = start.getBlockX();
        // The spawn is at y 50, z 0 in the game world, on the start plate. The end plate, with
        // stone below it, is 30 blocks ahead, the type's length.
        assertEquals(new Location(serwer.getWorld("DMC-BWPRACTICE"), x, 50, 0), start);
        assertEquals(Material.POLISHED_BLACKSTONE_PRESSURE_PLATE, start.getBlock().getType());
        assertEquals(Material.HEAVY_WEIGHTED_PRESSURE_PLATE, start.clone().add(0, 0, 30).getBlock().getType());
        assertEquals(Material.STONE, start.clone().add(0, -1, 30).getBlock().getType());
        // Barrier walls stand 15 blocks to each side of the spawn's x and at z 50, and the corner
        // at x - 15, y 0, z - 20 is barrier too; x + 14, y 80, z 49 stays open.
        assertEquals(Material.BARRIER, gracz.getWorld().getBlockAt(x - 15, 0, -20).getType());
        assertEquals(Material.BARRIER, gracz.getWorld().getBlockAt(x + 15, 80, 7).getType());
        assertEquals(Material.BARRIER, gracz.getWorld().getBlockAt(x + 3, 30, 50).getType());
        assertEquals(Material.AIR, gracz.getWorld().getBlockAt(x + 14, 80, 49).getType());
        // The game hotbar includes a clock in slot 7. After 20 ticks the sidebar shows the title,
        // the type and the placed-block count.
        assertEquals(Material.CLOCK, gracz.getInventory().getItem(7).getType());
        serwer.tick(20);
        assertEquals(List.of("BWP", "Type: Kurs", "Blocks: 0"), List.of(ChatColor.stripColor(gracz.pasekBoczny().get(0)),
                ChatColor.stripColor(gracz.pasekBoczny().get(1)), ChatColor.stripColor(gracz.pasekBoczny().get(3))));
        gracz.chat("/bwp leave");
        assertEquals("[BWP] You have left the game.", ostatnia(gracz));
        // With no lobby set, leave sends the player to 0, 80, 0 in world and removes the game
        // items and the sidebar.
        assertEquals(new Location(serwer.getWorld("world"), 0, 80, 0), gracz.getLocation());
        assertNull(gracz.getInventory().getItem(7));
        assertEquals(List.of(), gracz.pasekBoczny());
    }

    @Test
    void podpowiedziIBlokadaKomend() throws IOException {
        // permissions.yml gives every player bwp.cmd.help before the start.
        Files.writeString(folder.resolve("permissions.yml"), "bwp.cmd.help:\n  default: true\n");
        start();
        kurs();
        Gracz gracz = gracz("Steve", false);
        // Completion offers createtype to Steve and matches subcommands that contain the typed
        // text anywhere: both leave and createtype contain "ea".
        assertTrue(serwer.podpowiedz(gracz, "bwp ").contains("createtype"));
        assertEquals(List.of("leave", "createtype"), serwer.podpowiedz(gracz, "bwp ea"));
        assertEquals(List.of(), serwer.podpowiedz(gracz, "bwp join "));
        gracz.chat("/bwp join Kurs");
        // Other commands are blocked for a player in a game.
        gracz.chat("/spawn");
        assertEquals("[BWP] You cannot use this command here.", ostatnia(gracz));
        gracz.chat("/bwp leave");
        assertEquals("[BWP] You have left the game.", ostatnia(gracz));
        Gracz admin = gracz("Admin", true);
        admin.chat("/bwp configurate Kurs");
        // In configuration mode the block does not apply, so /spawn reaches the server, which
        // knows no such command.
        admin.chat("/spawn");
        assertEquals("Unknown command. Type \"/help\" for help.", ostatnia(admin));
    }
}
