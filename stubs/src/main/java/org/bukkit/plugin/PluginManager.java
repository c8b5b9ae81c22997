// Stand-in (Bukkit API).
package org.bukkit.plugin;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final PrintStream out;
	private final List<Entry<Method, Listener>> handlers = new ArrayList<>();

	public PluginManager(PrintStream out) {
		this.out = out;
	}

	/** Handlers run LOWEST first. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods are scanned; Bukkit also registers handlers the listener class
		// declares non-public.
		for(Method m : listener.getClass().getMethods()) {
			if(m.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new SimpleEntry<>(m, listener));
			}
		}
		handlers.sort(Comparator.comparing(h -> h.getKey().getAnnotation(EventHandler.class).priority()));
	}

	public void clear() {
		handlers.clear();
	}

	public void callEvent(Event event) {
		for(Entry<Method, Listener> h : handlers) {
			if(h.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					h.getKey().invoke(h.getValue(), event);
				} catch(ReflectiveOperationException e) {
					out.println("Could not pass " + event.getClass().getSimpleName() + " to " + h.getKey().getName() + ": " + e.getCause());
				}
			}
		}
	}
}
