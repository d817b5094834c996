// Stand-in for a block of the world: its type and, for a sign, the text it shows.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private Material type;
	final String[] lines = {"", "", "", ""};
	
	public Block(Material type) {
		this.type = type;
	}
	
	public Material getType() {
		return type;
	}
	
	public Sign getState() {
		return new Sign(this);
	}
	
	public boolean breakNaturally() {
		type = Material.AIR;
		return true;
	}
}
