// Stand-in for the server's events; every event that the plug-in handles can be cancelled.
package org.bukkit.event;

public class Event {
	private boolean cancelled;
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
