// Stand-in for the Bukkit API's plug-in manager: loaded plug-ins and registered permissions.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    public final Map<String, JavaPlugin> plugins = new HashMap<>();
    public final Map<String, Permission> permissions = new HashMap<>();

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void addPermission(Permission permission) {
        if (permissions.putIfAbsent(permission.name(), permission) != null)
            throw new IllegalArgumentException("The permission " + permission.name() + " is already defined");
    }

    public void disablePlugin(JavaPlugin plugin) {
        // Unlike Bukkit, the plug-in's scheduled tasks are not cancelled here.
        plugin.setEnabled(false);
    }
}
