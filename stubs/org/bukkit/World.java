// Stand-in (stubs/) for a Bukkit world, written from EvriVio's calls: named, with blocks and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * Blocks are read from the saved state they were loaded with; save() writes the changed ones back.
 */
public class World {

	private final String name;
	private final Map<String, Material> saved;
	private final Map<String, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private boolean autoSave = true;

	public World(String name, Map<String, Material> saved) {
		this.name = name;
		this.saved = saved;
	}

	public String getName() {
		return name;
	}

	public boolean isAutoSave() {
		return autoSave;
	}

	/**
	 * Only kept here; Bukkit's server saves worlds with this set on its own.
	 */
	public void setAutoSave(boolean value) {
		autoSave = value;
	}

	/**
	 * No day, night or weather is kept here.
	 */
	public void setTime(long time) {
	}

	public void setThundering(boolean thundering) {
	}

	/**
	 * The entities not yet removed, and the online players in this world.
	 */
	public List<Entity> getEntities() {
		List<Entity> list = new ArrayList<>();
		for (Entity e : entities) {
			if (e.isValid()) {
				list.add(e);
			}
		}
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getWorld() == this) {
				list.add(p);
			}
		}
		return list;
	}

	/**
	 * Every type is a plain living entity here.
	 */
	public Entity spawnEntity(Location loc, EntityType type) {
		Entity entity = new LivingEntity(loc);
		entities.add(entity);
		return entity;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		Block block = blocks.get(key);
		if (block == null) {
			block = new Block(this, x, y, z);
			if (saved.containsKey(key)) {
				block.setType(saved.get(key));
			}
			blocks.put(key, block);
		}
		return block;
	}

	public void save() {
		for (Map.Entry<String, Block> e : blocks.entrySet()) {
			saved.put(e.getKey(), e.getValue().getType());
		}
	}
}
