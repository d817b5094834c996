// Stand-in for a plug-in's YAML settings, read with SnakeYAML as a server does.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;
	
	public FileConfiguration(File file) {
		try(InputStream in = Files.newInputStream(file.toPath())) {
			values = new Yaml().load(in);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}
	
	// A missing key gives null.
	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
