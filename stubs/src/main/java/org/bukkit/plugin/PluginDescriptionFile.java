// Stand-in for the Bukkit API's view of plugin.yml.
package org.bukkit.plugin;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class PluginDescriptionFile {
    private final Map<String, Object> yml;

    public PluginDescriptionFile(Map<String, Object> yml) {
        this.yml = yml;
    }

    public String getName() {
        return (String) yml.get("name");
    }

    public String getMain() {
        return (String) yml.get("main");
    }

    public List<String> getAuthors() {
        // Without an authors key this gives null, where Bukkit gives a list.
        return (List<String>) yml.get("authors");
    }

    public Map<String, Map<String, String>> getCommands() {
        return (Map<String, Map<String, String>>) yml.getOrDefault("commands", Map.of());
    }
}
