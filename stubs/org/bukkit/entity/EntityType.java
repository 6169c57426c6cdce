// Stand-in (stubs/) for Bukkit's EntityType: the type EvriVio spawns.
package org.bukkit.entity;

public enum EntityType {
	HORSE
}
