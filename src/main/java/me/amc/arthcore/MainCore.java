/*
 * Starts the plugin: it loads the config into a ConfigHelper, registers permissions, loads
 * material prices, hooks the Vault economy and Floodgate, and then binds the hub, sell and
 * transfer command executors. If Vault or Floodgate is missing, it logs the problem, disables
 * itself and returns before any command is bound. Commands and helpers reach configHelper,
 * matHelper, permHelper and econ through the static instance, so instance is set first. When
 * server stop is enabled, two main-thread tasks repeat daily, each first firing at its configured
 * HH:MM:SS time: one broadcasts the configured message and one shuts the server down.
 */
package me.amc.arthcore;

import java.time.Duration;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.logging.Level;

import me.amc.arthcore.commands.HubCommand;
import me.amc.arthcore.commands.SellCommand;
import me.amc.arthcore.commands.TransferCommand;
import me.amc.arthcore.utils.ConfigHelper;
import me.amc.arthcore.utils.MaterialHelper;
import me.amc.arthcore.utils.PermissionHelper;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.geysermc.floodgate.api.FloodgateApi;

public class MainCore extends JavaPlugin {

    /**
     * Assigned at the start of onEnable, because the PermissionHelper and MaterialHelper
     * constructors read it and must run after it is set.
     */
    public static MainCore instance;


    /**
     * Filled by setupEconomy; SellCommand deposits money through it.
     */
    public Economy econ = null;
    public boolean usingVault = false;

    public ConfigHelper configHelper;
    public PermissionHelper permHelper;
    public MaterialHelper matHelper;

    /**
     * Read by TransferCommand, which refuses every transfer while this is false.
     */
    public boolean usingFloodgate = false;


    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        // saveDefaultConfig writes the bundled file only if none exists; this reload then builds
        // the configHelper that everything below reads.
        reloadConfig();
        permHelper = new PermissionHelper();
        matHelper = new MaterialHelper();
        usingVault = setupEconomy();
        if (usingVault)
            getLogger().log(Level.INFO, "Found Vault!");
        else {
            getLogger().log(Level.SEVERE, "Could not find Vault! Disabling plugin...");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        usingFloodgate = FloodgateApi.getInstance() != null;
        if (usingFloodgate)
            getLogger().log(Level.INFO, "Found Floodgate API!");
        else {
            getLogger().log(Level.SEVERE, "Cound not find FloodgateAPI! Disabling plugin...");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        getLogger().log(Level.INFO, "Successfully enabled " + getDescription().getName() + " by " + getDescription().getAuthors().get(0) + "!");


        getCommand("hub").setExecutor(new HubCommand());
        getCommand("sell").setExecutor(new SellCommand());
        getCommand("transfer").setExecutor(new TransferCommand());

        if (configHelper.isServerStopEnabled()) {
            // repeat period in ticks: one day (24 * 60 * 60 seconds, 20 ticks per second)
            long period = 1728000;

            MessageEvery24H(period);
            StopEvery24H(period);
        }
    }

    @Override
    public void onDisable() {

    }

    @Override
    public void reloadConfig() {
        super.reloadConfig();
        // A new ConfigHelper is built on every reload, and commands fetch it from instance on each
        // call, so they see the new values.
        configHelper = new ConfigHelper(getConfig());
    }


    /**
     * Returns true only if the Vault plugin is loaded, an Economy service is registered and that
     * service's provider is non-null; the first two failures print different markers to standard
     * output.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            System.out.println("exit1");


            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);

        if (rsp == null) {
            System.out.println("exit2");
            return false;
        }
        econ = rsp.getProvider();
        if (econ != null)
            return true;
        return false;
    }

    // Seconds from now until the next occurrence of the given time of day
    private long getFinalSeconds(int hour, int minute, int second) {
        ZonedDateTime nowZoned = ZonedDateTime.now();
        Instant midnight = nowZoned.toLocalDate().atStartOfDay(nowZoned.getZone()).toInstant();
        // Seconds elapsed since today's local midnight, for example 79200 at 22:00:00.
        long nowSeconds = Duration.between(midnight, Instant.now()).getSeconds();


        // Moves the target to tomorrow when the time of day has already reached or passed it; an
        // exact match also moves it, so the delay is never zero. Example: at 22:00:00 with a
        // 04:00:00 target, the result is 100800 - 79200 = 21600 seconds.
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.HOUR_OF_DAY) > hour) {
            calendar.add(Calendar.DATE, 1);
        } else if (calendar.get(Calendar.HOUR_OF_DAY) == hour) {
            if (calendar.get(Calendar.MINUTE) > minute) {
                calendar.add(Calendar.DATE, 1);
            } else if (calendar.get(Calendar.MINUTE) == minute) {
                if (calendar.get(Calendar.SECOND) >= second) {
                    calendar.add(Calendar.DATE, 1);
                }
            }
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);

        long targetSeconds = Duration.between(midnight, calendar.toInstant()).getSeconds();

        return targetSeconds - nowSeconds;

    }

    private void MessageEvery24H(long period) {
        int[] time = getTime(false);
        if (time == null) {
            return;
        }


        long finalSeconds = getFinalSeconds(time[0], time[1], time[2]);


        // Seconds become ticks at 20 per second, so 21600 seconds gives a first delay of 432000
        // ticks; after that the task repeats every period.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                Bukkit.broadcastMessage(configHelper.getWorldMessage());
            }
        }, finalSeconds * 20, period);
    }

    private void StopEvery24H(long period) {
        int[] time = getTime(true);
        if (time == null) {
            return;
        }


        long finalSeconds = getFinalSeconds(time[0], time[1], time[2]);


        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                Bukkit.shutdown();
            }
        }, finalSeconds * 20, period);
    }

    /**
     * Parses the configured stop or message time as HH:MM:SS into {hour, minute, second}. A
     * missing key, fewer than three parts or a non-numeric part is caught, logged and turned into
     * null, and the caller then skips scheduling; parts after the third are ignored, and no value
     * is range-checked.
     */
    private int[] getTime(boolean toStop) {
        int[] time = new int[3];


        String raw = toStop ? configHelper.getTimeToStop() : configHelper.getTimeToMessage();

        try {
            String[] parts = raw.split(":");

            for (int i = 0; i < 3; i++) {
                time[i] = Integer.parseInt(parts[i]);
            }

            return time;
        } catch (Exception ex) {
            getLogger().log(Level.SEVERE, "Time options are not valid! ", ex);
            return null;
        }
    }
}
