// Stand-in for the server's block and item types that the plug-in uses.
package org.bukkit;

public enum Material {
	AIR, SIGN, SIGN_POST, WALL_SIGN, WOOL
}
