// Stand-in for the server's kinds of player interaction; only the one the stand-in server makes.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
