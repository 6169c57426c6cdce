// Stand-in (stubs/) for a Bukkit living entity: health, potion effects, a killer and a custom name.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {

	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
	private double health = 20;
	private Player killer;
	private String customName;
	private boolean customNameVisible;

	public LivingEntity(Location location) {
		super(location);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Any value is kept here, unlike Bukkit, which throws for health below zero or above the
	 * maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public Player getKiller() {
		return killer;
	}

	/**
	 * The server's part: who dealt the last blow.
	 */
	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}
}
