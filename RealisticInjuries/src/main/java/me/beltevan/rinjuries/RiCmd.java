/*
 * Handles the "/ri" command. With no arguments or with "help" it prints the usage lines, and shows
 * the give line only to senders that have ri.give. "stats" builds an injury GUI for a player
 * sender and opens its inventory. "give" finds an online player by name, ignoring case, parses the
 * amount and adds a cast, cure or bandage stack made by the three factory fields. Every path
 * returns true, so the server never prints its own usage message.
 */
package me.beltevan.rinjuries;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RiCmd implements CommandExecutor {

    /**
     * The three item factories are created once per executor and reused for every give.
     */
    Cast castFactory = new Cast();
    Cure cureFactory = new Cure();
    Bandage bandageFactory = new Bandage();

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // An empty argument list gets the same help text as "/ri help", so reading args[0] below
        // can't go out of bounds.
        if (args.length == 0) {
            sender.sendMessage("§7--------- [§cRealistic Injuries§7] ---------");
            sender.sendMessage("§7- §c§l/ri help§f: §7Shows this");
            sender.sendMessage("§7- §c§l/ri stats§f: §7Opens stats GUI");
            // The give line is hidden from senders without ri.give, which matches the permission
            // check in the give branch.
            if (sender.hasPermission("ri.give")) {
                sender.sendMessage("§7- §c§l/ri give <name> <item> <amount>§f: §7Give a player a custom item");
            }
            return true;
        }
        switch (args[0])
        {
            case "help":
                sender.sendMessage("§7--------- [§cRealistic Injuries§7] ---------");
                sender.sendMessage("§7- §c§l/ri help§f: §7Shows this");
                sender.sendMessage("§7- §c§l/ri stats§f: §7Opens stats GUI");
                if (sender.hasPermission("ri.give")) {
                    sender.sendMessage("§7- §c§l/ri give <name> <item> <amount>§f: §7Give a player a custom item");
                }
                return true;

            case "stats":
                if (sender instanceof Player) {
                    Player p = (Player) sender;
                    // A new GUI is built for each command; createGui is called with the viewer and
                    // title before its inv field is opened.
                    InjuryGui gui = new InjuryGui();
                    gui.createGui(p, "§cInjury Status");
                    p.openInventory(gui.inv);
                } else {
                    sender.sendMessage("§4§lYou must be a player to open the stats menu");
                }
                return true;

            case "give":
                if (!sender.hasPermission("ri.give")) {
                    sender.sendMessage("§cError, you do not have permission to perform this command.");
                } else {
                    // Four arguments are needed: the subcommand, the player name, the item and the
                    // amount. For example, "/ri give Steve cast 3" has args of length 4.
                    if (args.length < 4) {
                        sender.sendMessage("§cUsage: /ri give <name> <item> <amount>");
                    } else {
                        // Set when any online name matches; the not-online message is sent only if
                        // it is still false after the loop.
                        boolean found = false;
                        // Names are compared ignoring case, so "steve" matches a player named
                        // "Steve", and the loop keeps going after a match.
                        for (Player pl : Bukkit.getOnlinePlayers()) {
                            if (pl.getName().equalsIgnoreCase(args[1])) {
                                found = true;
                                // All three stacks are built for the matched player, although only
                                // one is handed out.
                                ItemStack cast = castFactory.createCast();
                                ItemStack bandage = bandageFactory.createBandage();
                                ItemStack cure = cureFactory.createCure();

                                int amount;
                                // A non-numeric amount, such as "three", sends the usage line and
                                // returns at once, so the not-found check is never reached.
                                try {
                                    amount = Integer.parseInt(args[3]);
                                } catch (NumberFormatException ex) {
                                    sender.sendMessage("§cUsage: /ri give <name> <item> <amount>");
                                    return true;
                                }
                                // The item name is lower-cased, so "Cast" and "CAST" both take the
                                // cast branch; any other name lists the valid items and gives
                                // nothing.
                                switch (args[2].toLowerCase()) {

                                    case "cast":
                                        // The parsed amount is set straight on the stack, so "/ri
                                        // give Steve cast 5" adds one stack of 5 casts.
                                        cast.setAmount(amount);
                                        pl.getInventory().addItem(cast);
                                        sender.sendMessage("Gave " + pl.getName() + " " + amount + " casts");
                                        break;

                                    case "cure":
                                        cure.setAmount(amount);
                                        pl.getInventory().addItem(cure);
                                        sender.sendMessage("Gave " + pl.getName() + " " + amount + " cures");
                                        break;

                                    case "bandage":
                                        bandage.setAmount(amount);
                                        pl.getInventory().addItem(bandage);
                                        sender.sendMessage("Gave " + pl.getName() + " " + amount + " bandages");
                                        break;

                                    default:
                                        sender.sendMessage("§cItem List: cast, cure, bandage");
                                        break;
                                }
                            }
                        }
                        if (!found) {
                            sender.sendMessage("§cPlayer does not exist or is not online");
                        }
                    }
                }
                break;
        }
        // Unknown subcommands arrive here with no message, and like every branch they end in true.
        return true;
    }
}
