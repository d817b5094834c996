// Stand-in for the server: it holds the event and service registries.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public ServicesManager getServicesManager() {
		return servicesManager;
	}
}
