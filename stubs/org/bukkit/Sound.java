// Stand-in (stubs/) for Bukkit's Sound: the sounds EvriVio plays.
package org.bukkit;

public enum Sound {
	CHEST_OPEN, NOTE_BASS, LEVEL_UP
}
