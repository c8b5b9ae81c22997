/*
 * Loads Spawn.yml from plugins/PandaSystem once when an instance is created and keeps both the
 * file and its configuration as package-visible fields.
 */
package de.caldezo.filemanger;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	
	File file = new File("plugins/PandaSystem", "Spawn.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

}
