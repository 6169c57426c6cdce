// Stand-in (stubs/) for a Bukkit entity: something with a location in a world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	private Location location;
	private boolean valid = true;

	public Entity(Location location) {
		this.location = location;
	}

	/**
	 * A copy: changing it does not move the entity.
	 */
	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location loc) {
		location = loc.clone();
		return true;
	}

	public void remove() {
		valid = false;
	}

	public boolean isValid() {
		return valid;
	}

	/**
	 * The other entities of this world within x, y and z blocks on each axis, the nearest first.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity e : getWorld().getEntities()) {
			Location l = e.location;
			if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
					&& Math.abs(l.getZ() - location.getZ()) <= z) {
				near.add(e);
			}
		}
		// This order is the stub's own; Bukkit's list has no set order.
		Collections.sort(near, new Comparator<Entity>() {
			public int compare(Entity a, Entity b) {
				return Double.compare(a.location.distance(location), b.location.distance(location));
			}
		});
		return near;
	}
}
