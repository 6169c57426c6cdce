// Stand-in (stubs/) for Bukkit's PlayerChatEvent: a chat line, sent to all in its format unless cancelled.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerChatEvent extends PlayerEvent implements Cancellable {

	private final String message;
	private String format;

	public PlayerChatEvent(Player player, String message) {
		super(player);
		this.message = message;
		this.format = "<" + player.getDisplayName() + "> " + message;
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
