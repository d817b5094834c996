// Stand-in for a sign's block state: a copy of the block's lines that update() writes back.
package org.bukkit.block;

import org.bukkit.Material;

public class Sign {
	private final Block block;
	private final Material type;
	private final String[] lines;
	
	Sign(Block block) {
		this.block = block;
		type = block.getType();
		lines = block.lines.clone();
	}
	
	public String getLine(int index) {
		return lines[index];
	}
	
	public void setLine(int index, String line) {
		lines[index] = line;
	}
	
	// As a block state, it writes nothing once the block has become another type.
	public boolean update() {
		if(block.getType() != type) return false;
		System.arraycopy(lines, 0, block.lines, 0, lines.length);
		return true;
	}
}
