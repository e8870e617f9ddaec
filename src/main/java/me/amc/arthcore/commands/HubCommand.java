/*
 * Handles the hub command by teleporting a player to the spawn point of the world named in the
 * config. A console sender, a disabled feature and an unknown world each return false, and only
 * the unknown world also sends the configured error message.
 */
package me.amc.arthcore.commands;

import me.amc.arthcore.MainCore;
import me.amc.arthcore.utils.ConfigHelper;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HubCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            return false;
        }

        
        // Read from instance on each call, so a reloaded config takes effect at once.
        ConfigHelper config = MainCore.instance.configHelper;

        if (config.isHubCommandEnabled()) {
            Player player = (Player) sender;

            World world = Bukkit.getWorld(config.getHubCommandWorld());
            if (world != null) {
                Location loc = world.getSpawnLocation();
                player.teleport(loc);

                return true;
            } else {
                player.sendMessage(config.getHubCommandErrorMessage());
                return false;
            }
        }
        return false;
    }

}
