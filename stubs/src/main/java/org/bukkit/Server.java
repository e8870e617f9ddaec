// Stand-in for the Bukkit server: loads and enables the plug-in, runs console lines.
// Start: Server <plugin jar> [--no-vault] [--no-floodgate]
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.geysermc.floodgate.api.FloodgateApi;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final Map<String, World> worlds = Map.of("world", new World("world"), "world_nether", new World("world_nether"));
    public final Map<String, Player> players = new HashMap<>();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final Economy economy = new Economy();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final File folder;
    private JavaPlugin plugin;
    private boolean started;

    public Server(File folder, boolean vault, boolean floodgate) {
        this.folder = folder;
        // Unlike Bukkit's setServer, which refuses a second server, this replaces the static
        // server, so each new Server takes over.
        Bukkit.server = this;
        if (vault) {
            pluginManager.plugins.put("Vault", new JavaPlugin());
            servicesManager.providers.put(Economy.class, economy);
        }
        FloodgateApi.instance = floodgate ? new FloodgateApi() : null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    // A player comes online when first named.
    public Player player(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    // Reads plugin.yml from the loader, creates its main class and enables it.
    public JavaPlugin load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(loader.getResourceAsStream("plugin.yml")));
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        pluginManager.plugins.put(description.getName(), plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    // Runs a plug-in command; one that returns false shows its usage to the sender.
    public boolean dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        // Only the last loaded plug-in's commands are looked up, unlike a real server's command
        // map, which holds every plug-in's commands and the built-in ones.
        Command command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        if (!plugin.isEnabled()) {
            sender.sendMessage("Cannot run " + words[0] + ": its plug-in is disabled");
            return false;
        }
        // Unlike Bukkit, a permission set on the command in plugin.yml is not checked before the
        // executor runs.
        boolean done = command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        if (!done)
            sender.sendMessage(command.usage.replace("<command>", words[0]));
        return done;
    }

    private void console(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "as" -> dispatch(player(words[1]), line.trim().split("\\s+", 3)[2]);
            case "give" -> player(words[1]).getInventory().setItemInMainHand(
                    new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
            case "op" -> player(words[1]).op = true;
            case "balance" -> System.out.println(words[1] + " has " + economy.getBalance(words[1]));
            case "stop" -> shutdown();
            default -> dispatch(System.out::println, line);
        }
    }

    /**
     * Unlike a real shutdown, this only disables the one loaded plug-in and exits the process only
     * when started from main.
     */
    public void shutdown() {
        pluginManager.disablePlugin(plugin);
        System.out.println("Server stopped");
        if (started)
            System.exit(0);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        List<String> options = List.of(args);
        Server server = new Server(new File("."), !options.contains("--no-vault"), !options.contains("--no-floodgate"));
        server.started = true;
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(() -> {
            synchronized (server) {
                server.scheduler.tick();
            }
        }, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            synchronized (server) {
                try {
                    server.console(line);
                } catch (RuntimeException e) {
                    System.out.println("Error: " + e);
                }
            }
        }
        synchronized (server) {
            server.shutdown();
        }
    }
}
