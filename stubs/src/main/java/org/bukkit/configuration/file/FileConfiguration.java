// Stand-in for the Bukkit API's configuration: values read on dotted paths.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
    protected Map<?, ?> root = Map.of();

    /**
     * Unlike Bukkit, no defaults back up a missing path here.
     */
    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\."))
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        return value;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean value && value;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number value ? value.doubleValue() : 0;
    }
}
