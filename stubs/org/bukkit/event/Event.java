// Stand-in (stubs/) for Bukkit's Event: something that happened, handed to the plugin's handlers.
package org.bukkit.event;

/**
 * The cancelled flag sits here for the events that are Cancellable; the server reads it after the
 * handlers have run.
 */
public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
