// Stand-in (stubs/) for Bukkit's PluginCommand: a plugin's command, run by its plugin until another executor is set.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

	private final List<String> aliases;
	private CommandExecutor executor;

	public PluginCommand(String name, List<String> aliases, Plugin owner) {
		super(name);
		this.aliases = aliases;
		this.executor = owner;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
