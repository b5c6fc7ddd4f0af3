/*
 * Runs the plugin's main command. With no arguments it prints help to any sender, adding the admin
 * part for holders of "bwp.cmd.help". Otherwise the sender must be a player who holds "bwp.cmd."
 * plus the lowercased first argument. Subcommands are matched one by one, ignoring case. Each
 * hands its arguments to Typy, Schematy, G_Lokacja, Topka, Gui, Dolaczanie or G_Statystyki, sends
 * back the text returned, and replies with its usage message when there are too few arguments.
 * Every path returns true, so Bukkit never prints the command's usage from plugin.yml.
 */
package com.github.norritra.komendy;

import com.github.norritra.Wiadomosci;
import com.github.norritra.dodatki.Gui;
import com.github.norritra.dodatki.Topka;
import com.github.norritra.gra.G_Lokacja;
import com.github.norritra.gra.G_Statystyki;
import com.github.norritra.konfiguracja.Schematy;
import com.github.norritra.konfiguracja.Typy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GlownaKomenda implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {

        // Help is handled before the player check, so the console can still see it.
        if (args.length == 0) {
            sender.sendMessage(Wiadomosci.wiad("command-help-prefix"));
            sender.sendMessage(Wiadomosci.wiad("command-player-help"));
            if (sender.hasPermission("bwp.cmd.help")) {
                sender.sendMessage(Wiadomosci.wiad("command-admin-help"));
            }
            sender.sendMessage(Wiadomosci.wiad("command-help-prefix"));
            return true;
        }

        if (!(sender instanceof Player)) {
            sender.sendMessage(Wiadomosci.wiad("command-error2"));
            return true;
        }
        Player gracz = (Player) sender;

        // The permission is checked before the subcommand is known: "/bwp foo" needs
        // "bwp.cmd.foo", and without it the player gets command-error with {perm} set to that
        // node.
        if (gracz.hasPermission("bwp.cmd." + args[0].toLowerCase())) {

            if (args[0].equalsIgnoreCase("addmob")) {
                // Extra arguments after the required ones are ignored by this and the other length
                // checks.
                if (args.length >= 2) {
                    sender.sendMessage(Typy.dodajMoba(args[1], gracz));
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-addmob-usage"));
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("removemob")) {
                // removemob needs two arguments, the type in args[1] and the mob to remove in
                // args[2].
                if (args.length >= 3) {
                    sender.sendMessage(Typy.usunMoba(args[1], args[2]));
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-removemob-usage"));
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("listmobs")) {
                if (args.length >= 2) {
                    sender.sendMessage(Typy.listaMobow(args[1]));
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-listmobs-usage"));
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("createtype")) {
                // args[2] and args[3] are parsed as integers, and input that is not a number gets
                // the usage message.
                if (args.length >= 6) {
                    try {
                        // The arguments are the type name, two whole numbers, then two text
                        // values, all passed on in that order.
                        sender.sendMessage(Typy.stworz(gracz, args[1], Integer.valueOf(args[2]), Integer.valueOf(args[3]), args[4], args[5]));
                    } catch (NumberFormatException e) {
                        sender.sendMessage(Wiadomosci.wiad("command-createtype-usage"));
                    }
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-createtype-usage"));
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("deletetype")) {
                if (args.length >= 2) {
                    sender.sendMessage(Typy.usun(args[1]));
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-deletetype-usage"));
                }
                return true;
            }

            // listtypes and setlobby take no arguments beyond the subcommand.
            if (args[0].equalsIgnoreCase("listtypes")) {
                sender.sendMessage(Typy.lista());
                return true;
            }

            if (args[0].equalsIgnoreCase("setinventory")) {
                if (args.length >= 2) {
                    sender.sendMessage(Typy.ustawEkwipunek(gracz, args[1]));
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-setinventory-usage"));
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("gametype")) {
                if (args.length >= 2) {
                    // gametype and configurate send nothing back themselves; any reply comes from
                    // Typy.
                    Typy.konfiguracjaGUI(gracz, args[1]);
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-gametype-usage"));
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("configurate")) {
                if (args.length >= 2) {
                    Typy.konfiguracja(gracz, args[1]);
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-configurate-usage"));
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("enabletype")) {
                if (args.length >= 2) {
                    sender.sendMessage(Typy.wlacz(args[1]));
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-enabletype-usage"));
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("disabletype")) {
                if (args.length >= 2) {
                    sender.sendMessage(Typy.wylacz(args[1]));
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-disabletype-usage"));
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("saveschem")) {
                if (args.length >= 2) {
                    sender.sendMessage(Schematy.zapisz(args[1]));
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-saveschem-usage"));
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("pasteschem")) {
                if (args.length >= 2) {
                    sender.sendMessage(Schematy.wklej(args[1], gracz));
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-pasteschem-usage"));
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("setlobby")) {
                // The lobby is set to the player's current position, including their facing.
                sender.sendMessage(G_Lokacja.ustawLokacjeSpawnu(gracz.getLocation()));
                return true;
            }

            if (args[0].equalsIgnoreCase("setdesc")) {
                if (args.length >= 3) {
                    String opis = "";
                    // Joins every argument from index 2 on, each followed by a space, so "setdesc
                    // run Fast and short" gives "Fast and short " with a trailing space.
                    for (int i = 0; i < args.length; i++) {
                        if (i > 1) {
                            opis += args[i] + " ";
                        }
                    }
                    sender.sendMessage(Typy.setOpis(args[1], opis));
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-setdesc-usage"));
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("info")) {
                if (args.length >= 2) {
                    sender.sendMessage(Typy.typInfo(args[1]));
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-info-usage"));
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("top")) {
                if (args.length >= 2) {
                    // When no period is given, the leaderboard uses "alltime".
                    String okres = "alltime";
                    if (args.length >= 3) {
                        okres = args[2];
                    }
                    sender.sendMessage(Topka.top(args[1],okres,gracz));
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-top-usage"));
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("gui")) {
                Gui.stworz(gracz);
                return true;
            }

            if (args[0].equalsIgnoreCase("join")) {
                if (args.length >= 2) {
                    sender.sendMessage(Dolaczanie.dolacz(gracz, args[1]));
                } else {
                    sender.sendMessage(Wiadomosci.wiad("command-join-usage"));
                }
                return true;
            }

            if (args[0].equalsIgnoreCase("leave")) {
                gracz.sendMessage(Dolaczanie.opusc(gracz));
                return true;
            }

            if (args[0].equalsIgnoreCase("stats")) {
                Player staty;

                if(args.length >= 2) {
                    // Bukkit.getPlayer looks up an online player by the given name; with no name
                    // the sender's own stats are shown.
                    staty = Bukkit.getPlayer(args[1]);
                }
                else {
                    staty = gracz;
                }

                sender.sendMessage(G_Statystyki.sprawdzStaty(staty));
                return true;
            }

            // An unknown subcommand that passed the permission check makes the player send "/bwp",
            // whose empty argument list leads to the help branch.
            gracz.chat("/bwp");
            return true;
        } else {
            sender.sendMessage(Wiadomosci.wiad("command-error").replace("{perm}", "bwp.cmd." + args[0].toLowerCase()));
            return true;
        }
    }
}
