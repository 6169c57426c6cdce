// Stand-in (stubs/) for Bukkit's JavaPlugin: a plugin's main class, whose commands the server read from plugin.yml.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	public PluginCommand getCommand(String name) {
		return Bukkit.getPluginCommand(name);
	}
}
