// Stand-in (stubs/) for a Bukkit scoreboard: objectives with their scores, and teams.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Objectives and teams kept in memory; a taken team name replaces the old team here, where Bukkit
 * throws.
 */
public class Scoreboard {

	private final List<Objective> objectives = new ArrayList<>();
	private final Map<String, Team> teams = new HashMap<>();

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective();
		objectives.add(objective);
		return objective;
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective o : objectives) {
			if (o.getDisplaySlot() == slot) {
				return o;
			}
		}
		return null;
	}

	/**
	 * The names that have a score in any objective.
	 */
	public Set<String> getEntries() {
		Set<String> entries = new LinkedHashSet<>();
		for (Objective o : objectives) {
			entries.addAll(o.scores.keySet());
		}
		return entries;
	}

	public Team registerNewTeam(String name) {
		Team team = new Team();
		teams.put(name, team);
		return team;
	}

	public Team getTeam(String name) {
		return teams.get(name);
	}
}
