// Stand-in (stubs/) for Bukkit's PotionEffectType: the effects EvriVio gives and takes.
package org.bukkit.potion;

public enum PotionEffectType {
	INVISIBILITY, ABSORPTION, REGENERATION, DAMAGE_RESISTANCE
}
