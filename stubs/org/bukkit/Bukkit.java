// Stand-in for the server's static entry point: the running server and new menus.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
	private static Server server;
	
	public static Server getServer() {
		return server;
	}
	
	public static void setServer(Server s) {
		server = s;
	}
	
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}
}
