// Stand-in for the Bukkit API's materials: AIR and the ones materials.yml prices, DIRT unpriced.
package org.bukkit;

public enum Material {
    AIR, DIAMOND, GOLD_INGOT, IRON_INGOT, DIRT
}
