// Stand-in (stubs/) for Bukkit's PlayerChatEvent: a chat line, sent to all in its format (%1$s the display name, %2$s the message) unless cancelled.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerChatEvent extends PlayerEvent implements Cancellable {

	private final String message;
	private String format;

	public PlayerChatEvent(Player player, String message) {
		super(player);
		this.message = message;
		this.format = "<%1$s> %2$s";
	}

	public String getMessage() {
		return message;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}
}
