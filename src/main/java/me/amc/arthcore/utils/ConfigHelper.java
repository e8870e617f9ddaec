/*
 * Gives typed, read-only access to the plugin's config keys; MainCore builds a new one on every
 * reload. Message getters turn & colour codes into the § section sign Minecraft uses.
 */
package me.amc.arthcore.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigHelper {
    private FileConfiguration config;

    public ConfigHelper(FileConfiguration config) {
        this.config = config;
    }

    public FileConfiguration getConfig() {
        return config;
    }


    public String getHubCommandWorld() {
        return config.getString("HubCommand.World");
    }

    public boolean isHubCommandEnabled() {
        return config.getBoolean("HubCommand.Enabled");
    }

    public String getHubCommandErrorMessage() {
        return getColorString("HubCommand.ErrorMessage");
    }





    public String getSellCommandNotFoundMessage() {
        return getColorString("SellCommand.MaterialNotFound");
    }

    public String getSellCommandSoldMessage(double worth) {
        // Example: a total of 160.0 prints as 160.0, and 3.14159 prints as 3.14.
        return getColorString("SellCommand.SoldMessage").replace("{worth}", round(worth, 2) + "");
    }

    public String getTimeToStop() {
        return config.getString("TimeToStop");
    }

    public String getTimeToMessage() {
        return config.getString("TimeToMessage");
    }

    public String getWorldMessage() {
        return getColorString("WorldMessage");
    }

    public boolean isServerStopEnabled() {
        return config.getBoolean("EnableServerStop");
    }

    private String getColorString(String path) {
        return config.getString(path).replace('&', '§');
    }

    /**
     * Rounds HALF_UP on the exact binary value of the double, so 2.675, stored slightly below that
     * value, becomes 2.67. A negative places value truncates to a whole number.
     */
    private double round(double value, int places) {
        if (places < 0) return (int) value;

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }
}
