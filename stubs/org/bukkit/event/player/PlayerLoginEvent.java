// Stand-in (stubs/) for Bukkit's PlayerLoginEvent: a login, let in unless a handler refuses it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {

	public enum Result {
		ALLOWED, KICK_FULL
	}

	private Result result = Result.ALLOWED;
	private String kickMessage;

	public PlayerLoginEvent(Player player) {
		super(player);
	}

	public Result getResult() {
		return result;
	}

	public String getKickMessage() {
		return kickMessage;
	}

	public void allow() {
		this.result = Result.ALLOWED;
		this.kickMessage = null;
	}

	/**
	 * Any result but ALLOWED refuses the login, null included.
	 */
	public void disallow(Result result, String message) {
		this.result = result;
		this.kickMessage = message;
	}
}
