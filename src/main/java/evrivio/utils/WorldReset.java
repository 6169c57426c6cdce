package evrivio.utils;

import org.bukkit.Bukkit;

public class WorldReset {

	/**
	 * Auto-save is off since onEnable, so unloading the world without saving leaves it as the
	 * round found it.
	 */
	public static void resetMap(String worldName) {
		// Passing false skips saving, so the round's changes are dropped on unload.
		Bukkit.unloadWorld(Bukkit.getWorld(worldName), false);
	}
}
