package me.amc.arthcore.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Loads a YAML file from a folder inside the given one ("" for the folder itself), first writing
 * the jar's copy there when the file is missing.
 */
public class YamlParser {

	private FileConfiguration config;

	public YamlParser(File folder, String fileName, String path) {
		File file = new File(new File(folder, path), fileName);
		if(!file.exists()) {
			file.getParentFile().mkdirs();
			try(InputStream in = getClass().getResourceAsStream("/" + fileName)) {
				Files.copy(in, file.toPath());
			}catch(IOException e) {
				e.printStackTrace();
			}
		}
		config = YamlConfiguration.loadConfiguration(file);
	}

	public FileConfiguration getConfig() {
		return config;
	}

}
