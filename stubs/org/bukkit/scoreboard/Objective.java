// Stand-in (stubs/) for a Bukkit objective: a titled list of scores, shown in a slot.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {

	final Map<String, Score> scores = new LinkedHashMap<>();
	private String displayName;
	private DisplaySlot slot;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public Score getScore(OfflinePlayer player) {
		Score score = scores.get(player.getName());
		if (score == null) {
			score = new Score();
			scores.put(player.getName(), score);
		}
		return score;
	}
}
