// Stand-in for the base class of a plug-in: its server, its data folder and its config.yml there.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;
	
	// Called by the loader before onEnable.
	public final void init(Server server, File dataFolder) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}
	
	public void onEnable() {}
	
	public Server getServer() {
		return server;
	}
	
	// Copies the bundled config.yml into the data folder unless one is there.
	public void saveDefaultConfig() {
		if(configFile.exists()) return;
		try(InputStream in = getClass().getResourceAsStream("/config.yml")) {
			configFile.getParentFile().mkdirs();
			Files.copy(in, configFile.toPath());
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public FileConfiguration getConfig() {
		if(config == null) config = new FileConfiguration(configFile);
		return config;
	}
}
