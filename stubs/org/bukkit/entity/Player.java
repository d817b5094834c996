// Stand-in for an online player: keeps the messages sent, the permissions granted and the open menu.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.Inventory;

/**
 * Bukkit's Player is an interface; this class just records sent messages.
 */
public class Player {
	public final String name;
	public final List<String> messages = new ArrayList<>();
	public Inventory open;
	private final Set<String> permissions = new HashSet<>();
	
	public Player(String name) {
		this.name = name;
	}
	
	public void addPermission(String node) {
		permissions.add(node.toLowerCase());
	}
	
	public boolean hasPermission(String node) {
		return permissions.contains(node.toLowerCase());
	}
	
	public void sendMessage(String message) {
		messages.add(message);
	}
	
	public void openInventory(Inventory inv) {
		open = inv;
	}
	
	public void closeInventory() {
		open = null;
	}
}
