// Stand-in (stubs/) for Bukkit's Sheep.
package org.bukkit.entity;

import org.bukkit.Location;

public class Sheep extends LivingEntity {

	public Sheep(Location location) {
		super(location);
	}
}
