// Stand-in for the Bukkit API's service registry.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * One provider per service, without priorities.
 */
public class ServicesManager {
    public final Map<Class<?>, Object> providers = new HashMap<>();

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        T provider = service.cast(providers.get(service));
        return provider == null ? null : new RegisteredServiceProvider<>(provider);
    }
}
