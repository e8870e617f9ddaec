// Stand-in for the Bukkit API's command sender; the console is one that prints.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
