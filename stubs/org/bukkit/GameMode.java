// Stand-in (stubs/) for Bukkit's GameMode: the mode EvriVio sets.
package org.bukkit;

public enum GameMode {
	SURVIVAL
}
