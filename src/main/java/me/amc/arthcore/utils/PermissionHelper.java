/*
 * Creates the three arthcore.command permission nodes and registers them with the server's plugin
 * manager during construction; MainCore builds one instance during enable.
 */
package me.amc.arthcore.utils;

import me.amc.arthcore.MainCore;

import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;

public class PermissionHelper {

    public Permission hubCommandPermission, sellCommandPermission, transferCommandPermission;


    /**
     * Bukkit's addPermission throws if a node is already registered, so building a second instance
     * in the same run would fail.
     */
    public PermissionHelper() {
        makePermissions();
        registerPermissions();
    }

    private void makePermissions() {
        hubCommandPermission = new Permission("arthcore.command.hub");
        sellCommandPermission = new Permission("arthcore.command.sell");
        transferCommandPermission = new Permission("arthcore.command.transfer");
    }

    private void registerPermissions() {
        PluginManager pm = MainCore.instance.getServer().getPluginManager();
        pm.addPermission(hubCommandPermission);
        pm.addPermission(sellCommandPermission);
        pm.addPermission(transferCommandPermission);
    }
}
