/*
 * Looks up sell prices stored under Price.<MATERIAL> in materials.yml in the plugin's data folder.
 */
package me.amc.arthcore.utils;

import me.amc.arthcore.MainCore;

public class MaterialHelper {

	private YamlParser materials;
	/**
	 * Returned for materials not listed; a price configured as exactly -1234 is also treated as
	 * missing.
	 */
	public static final double ERROR_PRICE = -1234;

	public MaterialHelper() {
		materials = new YamlParser(MainCore.instance.getDataFolder(), "materials.yml", "");
	}
	

	public double getMaterialPrice(String mat) {
		String path = "Price." + mat;
		if(materials.getConfig().contains(path)) {
			return materials.getConfig().getDouble(path);
		}else {
			return ERROR_PRICE;
		}
	}

}
