package evrivio.utils;

import java.util.HashMap;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class BossHealth {

	/**
	 * The entity whose name is the boss-bar text each player sees, by player name.
	 */
	public static HashMap<String, Entity> bars = new HashMap<>();

	public static void removeText(Player p) {
		// Removing before the check means a second call for the same player finds nothing and does
		// nothing.
		Entity bar = bars.remove(p.getName());
		if (bar != null) {
			bar.remove();
		}
	}
}
