// Stand-in for the Bukkit API's YAML configuration, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            // Bad YAML throws here; Bukkit logs it and gives an empty configuration.
            Map<?, ?> root = new Yaml().load(reader);
            if (root != null)
                config.root = root;
        } catch (IOException e) {
            System.out.println("Cannot load " + file + ": " + e);
        }
        return config;
    }
}
