// Stand-in (stubs/) for Bukkit's Cancellable: an event whose handlers may stop what it does.
package org.bukkit.event;

public interface Cancellable {

	boolean isCancelled();

	void setCancelled(boolean cancel);
}
