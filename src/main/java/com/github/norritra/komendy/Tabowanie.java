/*
 * Offers subcommand names as tab completions for the first argument. Every sender gets join,
 * leave, info, gui and stats, and senders with "bwp.cmd.help" also get the admin names.
 */
package com.github.norritra.komendy;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class Tabowanie implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String alias, String[] args) {
        List<String> lista = new ArrayList<>();
        String tekst = "join leave info gui stats";

        if(commandSender.hasPermission("bwp.cmd.help")) {
            tekst += " createtype deletetype listtypes setinventory gametype enabletype disabletype configurate addmob removemob listmobs saveschem pasteschem setdesc";
        }

        sprawdz(tekst,args,lista);

        return lista;
    }

    public void sprawdz(String tekst, String[] args, List<String> lista) {
        String[] komendy = tekst.split(" ");
        // Only the first argument gets suggestions; from the second on the list stays empty.
        if(args.length <= 1) {
            for(String komenda: komendy) {
                // This is a substring match, not a prefix match, so typing "type" suggests
                // createtype, deletetype, listtypes, gametype, enabletype and disabletype.
                if(komenda.contains(args[0])) {
                    lista.add(komenda);
                }
            }
        }
    }
}
