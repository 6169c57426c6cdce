// Stand-in (stubs/) for Bukkit's Plugin: what the server enables, disables and hands commands to.
package org.bukkit.plugin;

import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {

	void onEnable();

	void onDisable();
}
