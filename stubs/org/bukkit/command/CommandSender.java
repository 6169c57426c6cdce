// Stand-in (stubs/) for Bukkit's CommandSender: whoever runs a command and is told things.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	String getName();

	boolean hasPermission(String permission);

	boolean isOp();
}
