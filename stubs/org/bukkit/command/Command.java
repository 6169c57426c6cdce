// Stand-in (stubs/) for Bukkit's Command: a command as plugin.yml declares it.
package org.bukkit.command;

public class Command {

	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
