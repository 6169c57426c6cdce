// Stand-in (stubs/) for Bukkit's PluginManager: enables and disables plugins and hands events to their handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Plugin> enabled = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/**
	 * Each handler whose parameter takes the event gets it: those for the more general event
	 * first, each in the order registered. A handler that throws is reported and the rest go on.
	 */
	public void callEvent(Event event) {
		// Priority and ignoreCancelled are ignored here; Bukkit sorts handlers by priority.
		List<Class<?>> types = new ArrayList<>();
		for (Class<?> type = event.getClass(); type != Object.class; type = type.getSuperclass()) {
			types.add(0, type);
		}
		for (Class<?> type : types) {
			for (Handler h : new ArrayList<>(handlers)) {
				if (h.method.getParameterTypes()[0] == type) {
					try {
						h.method.invoke(h.listener, event);
					} catch (InvocationTargetException e) {
						e.getCause().printStackTrace();
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return enabled.contains(plugin);
	}

	public void enablePlugin(Plugin plugin) {
		// Bukkit skips a plugin already enabled; this adds it again.
		enabled.add(plugin);
		plugin.onEnable();
	}

	/**
	 * onDisable runs, then the plugin's handlers and tasks stop.
	 */
	public void disablePlugin(Plugin plugin) {
		if (enabled.remove(plugin)) {
			plugin.onDisable();
			for (Iterator<Handler> it = handlers.iterator(); it.hasNext();) {
				if (it.next().plugin == plugin) {
					it.remove();
				}
			}
			Bukkit.getScheduler().cancelTasks(plugin);
		}
	}

	private static class Handler {

		final Plugin plugin;
		final Listener listener;
		final Method method;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}
}
