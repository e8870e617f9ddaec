package me.amc.arthcore.utils;

import me.amc.arthcore.MainCore;

/**
 * Looks up sell prices stored under "Price.<MATERIAL_NAME>" in materials.yml.
 */
public class MaterialHelper {

	private YamlParser y;
	public static final double ERROR_PRICE = -1234;

	public MaterialHelper() {
		y = new YamlParser(MainCore.instance.getDataFolder(), "materials.yml", "");
	}
	

	/**
	 * Returns ERROR_PRICE when the material has no entry.
	 */
	public double getMaterialPrice(String mat) {
		String path = "Price." + mat;
		if(y.getConfig().contains(path)) {
			return y.getConfig().getDouble(path);
		}else {
			return ERROR_PRICE;
		}
	}

}
