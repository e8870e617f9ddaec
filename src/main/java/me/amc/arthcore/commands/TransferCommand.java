/*
 * Moves an online player to another server through Floodgate. Player senders need the transfer
 * permission, while the console skips that check.
 */
package me.amc.arthcore.commands;

import me.amc.arthcore.MainCore;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.geysermc.floodgate.api.FloodgateApi;

public class TransferCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if(commandSender instanceof Player player) {
            if(!player.hasPermission(MainCore.instance.permHelper.transferCommandPermission)) {
                return false;
            }
        }

        // Expects exactly three arguments, player name, port and address, as in "Steve 19132
        // host". Any other count, or a disabled Floodgate, returns false without a message.
        if (args.length == 3 && MainCore.instance.usingFloodgate) {
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                commandSender.sendMessage("Player not found!");
                return false;
            }
            int port;
            try {
                // A non-numeric port returns false without a message, and the port is not
                // range-checked.
                port = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                return false;
            }
            String address = args[2];
            FloodgateApi.getInstance().transferPlayer(target.getUniqueId(), address, port);
        } else {
            return false;
        }

        return true;
    }
}
