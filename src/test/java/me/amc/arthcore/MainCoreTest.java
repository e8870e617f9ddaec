/*
 * Tests run the plug-in end to end: start builds a new Server on the temporary folder, optionally
 * after writing an edited config.yml into the data folder, then loads and enables the plug-in from
 * the test class path. Commands go through Server.dispatch, and the tests check player location
 * and messages, the economy, scheduled tasks and recorded transfers. A second start within one
 * test replaces all of that state, so each test fetches its players again afterwards.
 */
package me.amc.arthcore;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalTime;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitScheduler.Task;
import org.geysermc.floodgate.api.FloodgateApi;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test loads the plug-in as the stand-in server does, in a temporary folder.
class MainCoreTest {
    @TempDir
    File dir;
    Server server;

    // With edits, writes config.yml with each (old, new) pair replaced; then loads the plug-in.
    MainCore start(boolean vault, boolean floodgate, String... edits) throws Exception {
        if (edits.length > 0) {
            String config = new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
            // Edits come in (old, new) pairs, and String.replace changes every match, so ("false",
            // "true") turns each false in the file into true; an odd number of edits fails on
            // edits[i + 1].
            for (int i = 0; i < edits.length; i += 2)
                config = config.replace(edits[i], edits[i + 1]);
            // This must match the data folder Server.load builds: plugins/ plus the name from
            // plugin.yml.
            File file = new File(dir, "plugins/ArthCore/config.yml");
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), config);
        }
        // A new Server repoints Bukkit.server and the Floodgate instance, dropping the players,
        // balances and tasks of any earlier start.
        server = new Server(dir, vault, floodgate);
        return (MainCore) server.load(getClass().getClassLoader());
    }

    MainCore start(String... edits) throws Exception {
        return start(true, true, edits);
    }

    @Test
    void enable() throws Exception {
        MainCore core = start();
        assertTrue(core.isEnabled());
        assertTrue(new File(dir, "plugins/ArthCore/config.yml").exists());
        assertTrue(new File(dir, "plugins/ArthCore/materials.yml").exists());
        assertEquals(3, server.getPluginManager().permissions.size());
        for (String command : List.of("hub", "sell", "transfer"))
            assertNotNull(core.getCommand(command).executor);

        // Without Vault the plug-in ends disabled, so dispatch refuses hub and Steve is not
        // teleported; without Floodgate it ends disabled too.
        assertFalse(start(false, true).isEnabled());
        assertFalse(server.dispatch(server.player("Steve"), "hub"));
        assertNull(server.player("Steve").location);
        assertFalse(start(true, false).isEnabled());
    }

    @Test
    void hub() throws Exception {
        start();
        Player steve = server.player("Steve");
        assertTrue(server.dispatch(steve, "hub"));
        assertEquals(server.worlds.get("world").getSpawnLocation(), steve.location);
        assertFalse(server.dispatch(message -> {}, "hub"));

        start("World: world", "World: nowhere");
        steve = server.player("Steve");
        assertFalse(server.dispatch(steve, "hub"));
        // The error comes from the plug-in, and dispatch then adds the usage line /hub because the
        // command returned false.
        assertEquals(List.of("§cThe hub world could not be found!", "/hub"), steve.messages);

        start("Enabled: true", "Enabled: false");
        steve = server.player("Steve");
        assertFalse(server.dispatch(steve, "hub"));
        assertNull(steve.location);
    }

    @Test
    void sell() throws Exception {
        start();
        Player steve = server.player("Steve");
        steve.getInventory().setItemInMainHand(new ItemStack(Material.IRON_INGOT, 3));
        assertTrue(server.dispatch(steve, "sell"));
        // Three ingots for 8.625 means the test expects 2.875 each.
        assertEquals(8.625, server.economy.getBalance("Steve"));
        assertEquals(Material.AIR, steve.getInventory().getItemInMainHand().getType());
        // The message rounds the total to two places, so 8.625 shows as 8.63.
        assertEquals("§aSold for 8.63!", steve.messages.get(0));

        ItemStack dirt = new ItemStack(Material.DIRT, 5);
        steve.getInventory().setItemInMainHand(dirt);
        assertFalse(server.dispatch(steve, "sell"));
        assertEquals("§cThis item cannot be sold!", steve.messages.get(1));
        assertEquals(8.625, server.economy.getBalance("Steve"));
        // The unsellable stack stays in hand as the very same object.
        assertSame(dirt, steve.getInventory().getItemInMainHand());
    }

    @Test
    void transfer() throws Exception {
        start();
        server.player("Alex");
        Player steve = server.player("Steve");
        assertTrue(server.dispatch(message -> {}, "transfer Alex 19132 bedrock.example.net"));
        assertFalse(server.dispatch(steve, "transfer Bob 19132 bedrock.example.net"));
        steve.op = true;
        // Even as an operator Steve still fails while Bob is offline or the address is missing.
        assertFalse(server.dispatch(steve, "transfer Bob 19132 bedrock.example.net"));
        assertFalse(server.dispatch(steve, "transfer Bob 19132"));
        server.player("Bob");
        assertTrue(server.dispatch(steve, "transfer Bob 25565 lobby.example.net"));
        assertEquals(List.of("Alex -> bedrock.example.net:19132", "Bob -> lobby.example.net:25565"),
                FloodgateApi.getInstance().transfers);
        assertFalse(server.players.containsKey("Bob"));
    }

    @Test
    void dailyTasks() throws Exception {
        assertTrue(start().getServer().scheduler.tasks.isEmpty());

        LocalTime now = LocalTime.now();
        // The two times become one and two hours from now, in %tT form such as 14:05:30.
        MainCore core = start("false", "true", "03:55:00", String.format("%tT", now.plusHours(1)),
                "04:00:00", String.format("%tT", now.plusHours(2)));
        List<Task> tasks = server.scheduler.tasks;
        assertEquals(2, tasks.size());
        // Delays are in ticks: 3600 s × 20 = 72000, with 40 ticks (2 s) allowed for the time that
        // passes before scheduling.
        assertEquals(3600 * 20, tasks.get(0).delay(), 40);
        assertEquals(7200 * 20, tasks.get(1).delay(), 40);
        // Both repeat daily: 24 × 3600 × 20 = 1728000 ticks.
        assertEquals(List.of(1728000L, 1728000L), tasks.stream().map(Task::period).toList());
        Player steve = server.player("Steve");
        // Tasks are run by hand here, because nothing ticks the scheduler in tests.
        tasks.get(0).task().run();
        assertEquals(List.of("§eThe server restarts in 5 minutes!"), steve.messages);
        tasks.get(1).task().run();
        assertFalse(core.isEnabled());

        // The second time cannot be parsed, so it is skipped and only one task remains.
        start("false", "true", "04:00:00", "ab:00:00");
        assertEquals(1, server.scheduler.tasks.size());
    }

    @Test
    void reloadConfig() throws Exception {
        MainCore core = start();
        File config = new File(dir, "plugins/ArthCore/config.yml");
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("World: world", "World: world_nether"));
        // The hub is expected to use the world read after reloadConfig, not one kept from
        // enabling.
        core.reloadConfig();
        Player steve = server.player("Steve");
        server.dispatch(steve, "hub");
        assertEquals(server.worlds.get("world_nether").getSpawnLocation(), steve.location);
    }
}
