// Stand-in for the server's event registry: it hands each event to every handler that takes it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for(Method m: listener.getClass().getMethods()) {
			if(m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
				handlers.put(m, listener);
			}
		}
	}
	
	// A handler's exception is printed, as a server logs it, and the event goes on.
	public void callEvent(Event event) {
		for(Map.Entry<Method, Listener> h: handlers.entrySet()) {
			if(h.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					h.getKey().invoke(h.getValue(), event);
				} catch(ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
