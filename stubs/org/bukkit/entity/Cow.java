// Stand-in (stubs/) for Bukkit's Cow.
package org.bukkit.entity;

import org.bukkit.Location;

public class Cow extends LivingEntity {

	public Cow(Location location) {
		super(location);
	}
}
