// Stand-in for the Bukkit API's static entry: it hands on to the stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    public static Server server;

    public static World getWorld(String name) {
        return server.worlds.get(name);
    }

    public static Player getPlayer(String name) {
        return server.players.get(name);
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    /**
     * Unlike Bukkit, which returns the number of recipients, this returns nothing.
     */
    public static void broadcastMessage(String message) {
        System.out.println("[Broadcast] " + message);
        server.players.values().forEach(player -> player.sendMessage(message));
    }

    public static void shutdown() {
        server.shutdown();
    }
}
