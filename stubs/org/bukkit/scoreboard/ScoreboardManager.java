// Stand-in (stubs/) for Bukkit's ScoreboardManager.
package org.bukkit.scoreboard;

public class ScoreboardManager {

	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
