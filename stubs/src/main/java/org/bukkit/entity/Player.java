// Stand-in for the Bukkit API's player: messages and teleports are printed; an operator holds every permission.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;

public class Player implements CommandSender {
    private final String name;
    private final Inventory inventory = new Inventory();
    public final List<String> messages = new ArrayList<>();
    public Location location;
    public boolean op;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean hasPermission(Permission permission) {
        // Unlike Bukkit, only operator status counts; the permission's default and any grants are
        // ignored.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    /**
     * Unlike Bukkit's teleport, this returns no success flag.
     */
    public void teleport(Location location) {
        this.location = location;
        System.out.println(name + " teleported to " + location);
    }

    public static class Inventory {
        private ItemStack hand = new ItemStack(Material.AIR, 0);

        public ItemStack getItemInMainHand() {
            return hand;
        }

        public void setItemInMainHand(ItemStack item) {
            hand = item == null ? new ItemStack(Material.AIR, 0) : item;
        }
    }
}
