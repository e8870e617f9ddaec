// Stand-in for Vault's economy: balances kept in memory for the run.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Economy {
    private final Map<String, Double> balances = new HashMap<>();

    public void depositPlayer(Player player, double amount) {
        balances.merge(player.getName(), amount, Double::sum);
    }

    public double getBalance(String name) {
        return balances.getOrDefault(name, 0.0);
    }
}
