/*
 * Cancels a player's command, with an error message, when its first word minus slashes is not in
 * the "commands" list; players with "hw.commandsbypass" are never blocked. zaladuj must load that
 * list first.
 */
package com.github.norritra.komendy;

import com.github.norritra.Config;
import com.github.norritra.Wiadomosci;

import java.util.ArrayList;

import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Blokada {
    private static ArrayList<String> komendy = new ArrayList<>();

    public static void zaladuj() {
	komendy = Config.getList("commands");
    }

    public static void zablokujKomendy(PlayerCommandPreprocessEvent e) {
	if (!e.getPlayer().hasPermission("hw.commandsbypass")) {
	    String[] slowa = e.getMessage().split(" ");
	    // "/spawn home" is checked as "spawn", and List.contains compares with exact,
	    // case-sensitive equals.
	    if (!komendy.contains(slowa[0].replace("/", ""))) {
		e.setCancelled(true);
		e.getPlayer().sendMessage(Wiadomosci.wiad("other-command-error"));
	    }
	}
    }
}
