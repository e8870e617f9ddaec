// Stand-in for Floodgate's API: a transfer is printed and kept, and the player leaves this server.
package org.geysermc.floodgate.api;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class FloodgateApi {
    public static FloodgateApi instance;
    public final List<String> transfers = new ArrayList<>();

    public static FloodgateApi getInstance() {
        return instance;
    }

    /**
     * Unlike Floodgate, any online player can be transferred and no success flag is returned.
     */
    public void transferPlayer(UUID uuid, String address, int port) {
        for (Player player : Bukkit.server.players.values()) {
            if (player.getUniqueId().equals(uuid)) {
                String transfer = player.getName() + " -> " + address + ":" + port;
                transfers.add(transfer);
                System.out.println("Transferred " + transfer);
                Bukkit.server.players.remove(player.getName());
                return;
            }
        }
    }
}
