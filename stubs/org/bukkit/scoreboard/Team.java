// Stand-in (stubs/) for a Bukkit team: its players, and whether they see their invisible team mates.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team {

	private final Set<String> players = new HashSet<>();
	private boolean canSeeFriendlyInvisibles;

	public boolean canSeeFriendlyInvisibles() {
		return canSeeFriendlyInvisibles;
	}

	public void setCanSeeFriendlyInvisibles(boolean enabled) {
		canSeeFriendlyInvisibles = enabled;
	}

	public boolean hasPlayer(OfflinePlayer player) {
		return players.contains(player.getName());
	}

	public void addPlayer(OfflinePlayer player) {
		// Bukkit also removes it from other teams.
		players.add(player.getName());
	}

	public boolean removePlayer(OfflinePlayer player) {
		return players.remove(player.getName());
	}
}
