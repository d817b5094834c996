// Stand-in for a menu: a titled row of item slots.
package org.bukkit.inventory;

public class Inventory {
	private final String name;
	private final ItemStack[] contents;
	
	public Inventory(int size, String name) {
		this.name = name;
		contents = new ItemStack[size];
	}
	
	public String getName() {
		return name;
	}
	
	public ItemStack[] getContents() {
		return contents;
	}
	
	// Puts each item into the first empty slot; what finds none is dropped.
	public void addItem(ItemStack... items) {
		for(ItemStack item: items) {
			for(int i = 0; i < contents.length; i++) {
				if(contents[i] == null) {
					contents[i] = item;
					break;
				}
			}
		}
	}
}
