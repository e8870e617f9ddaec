// Stand-in for the Bukkit API's permission.
package org.bukkit.permissions;

public record Permission(String name) {
}
