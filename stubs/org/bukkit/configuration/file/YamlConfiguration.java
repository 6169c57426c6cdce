// Stand-in (stubs/) for Bukkit's YamlConfiguration: a FileConfiguration read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public YamlConfiguration(Map<String, Object> root) {
		super(root);
	}

	/**
	 * A missing file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		Map<String, Object> root = new LinkedHashMap<>();
		if (file.exists()) {
			try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
				// Malformed YAML throws here; Bukkit logs it and returns the empty configuration.
				Object data = new Yaml().load(in);
				if (data instanceof Map) {
					root = keysAsText((Map<?, ?>) data);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return new YamlConfiguration(root);
	}

	/**
	 * YAML reads a key such as a spawn number as a number; paths name every key as text.
	 */
	private static Map<String, Object> keysAsText(Map<?, ?> data) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : data.entrySet()) {
			Object value = e.getValue();
			map.put(String.valueOf(e.getKey()), value instanceof Map ? keysAsText((Map<?, ?>) value) : value);
		}
		return map;
	}
}
