/*
 * Sells the whole stack in the player's main hand. It looks up the price per item by material
 * name, deposits price times amount through Vault, clears the hand and reports the total.
 */
package me.amc.arthcore.commands;

import me.amc.arthcore.MainCore;
import me.amc.arthcore.utils.ConfigHelper;
import me.amc.arthcore.utils.MaterialHelper;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SellCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        if(!(sender instanceof Player player)) {
            return false;
        }
        
        // An empty hand gives an AIR stack, so it sells only if the price file lists AIR.
        ItemStack item = player.getInventory().getItemInMainHand();

        Material material = item.getType();
        String mat = material.name();
        MainCore mc = MainCore.instance;
        ConfigHelper config = mc.configHelper;


        double price = mc.matHelper.getMaterialPrice(mat);
        // Compared with a tolerance because ERROR_PRICE is a double sentinel that marks a missing
        // price.
        if(Math.abs(price - MaterialHelper.ERROR_PRICE) < 0.00001) {
            player.sendMessage(config.getSellCommandNotFoundMessage());
            return false;
        }
        
        // Example: a price of 2.5 and 64 items give 160.0.
        double cost = price * item.getAmount();
        mc.econ.depositPlayer(player, cost);
        
        // The hand is cleared after the deposit; the message rounds the total to two places, but
        // the deposit itself is not rounded.
        player.getInventory().setItemInMainHand(null);
        
        player.sendMessage(config.getSellCommandSoldMessage(cost));

        return true;
    }

}
