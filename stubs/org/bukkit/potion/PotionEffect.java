// Stand-in (stubs/) for Bukkit's PotionEffect: an effect of a type.
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;

	/**
	 * Only the type is kept here.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
	}

	public PotionEffectType getType() {
		return type;
	}
}
