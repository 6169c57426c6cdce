// Stand-in (stubs/) for Bukkit's HumanEntity.
package org.bukkit.entity;

import org.bukkit.Location;

public class HumanEntity extends LivingEntity {

	public HumanEntity(Location location) {
		super(location);
	}
}
