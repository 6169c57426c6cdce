package evrivio.utils;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * Lines of text floating at a spot, one named entity per line. The API shows entities to every
 * player, so the player it is made for is not kept.
 */
public class Hologram {

	private Location loc;
	private String[] lines;

	public Hologram(Player p, Location loc, String... lines) {
		this.loc = loc;
		this.lines = lines;
	}

	/**
	 * The first line is on top, each next one a quarter block lower.
	 */
	public void show() {
		for (int i = 0; i < lines.length; i++) {
			// Line i sits i * 0.25 below loc, e.g. the third line (i = 2) is half a block down.
			Location line = new Location(loc.getWorld(), loc.getX(), loc.getY() - i * 0.25, loc.getZ());
			// Each line is its own spawned entity, and the text is its custom name, shown always.
			LivingEntity en = (LivingEntity) loc.getWorld().spawnEntity(line, EntityType.HORSE);
			en.setCustomName(lines[i]);
			en.setCustomNameVisible(true);
		}
	}
}
