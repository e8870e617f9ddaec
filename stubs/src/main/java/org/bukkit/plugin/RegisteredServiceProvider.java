// Stand-in for the Bukkit API's registered service.
package org.bukkit.plugin;

public record RegisteredServiceProvider<T>(T getProvider) {
}
