// Stand-in for the Bukkit API's plug-in base class; the stand-in server fills it in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private FileConfiguration config;
    private boolean enabled;
    private final Map<String, Command> commands = new HashMap<>();

    public void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        description.getCommands().forEach((name, command) ->
                commands.put(name, new Command(command.getOrDefault("usage", "/<command>"))));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    // As on the real server, the plug-in counts as enabled before onEnable runs.
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled)
            return;
        this.enabled = enabled;
        if (enabled)
            onEnable();
        else
            onDisable();
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return Logger.getLogger(description.getName());
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists())
            return;
        dataFolder.mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            // Bukkit's saveDefaultConfig throws when the jar lacks config.yml; here a missing
            // resource fails inside Files.copy instead.
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            getLogger().severe("Cannot save config.yml: " + e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null)
            reloadConfig();
        return config;
    }

    public void reloadConfig() {
        // Unlike Bukkit, no defaults are set from the jar's config.yml, so keys missing from the
        // file read as absent.
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }
}
