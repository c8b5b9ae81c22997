// Stand-in (Bukkit API).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		// Read errors vanish and bad YAML throws; Bukkit logs both instead.
		try(InputStream in = new FileInputStream(file)) {
			Object o = new Yaml().load(in);
			if(o instanceof Map) {
				cfg.map = (Map<String, Object>) o;
			}
		} catch(IOException ignored) {
		}
		return cfg;
	}
}
