/*
 * Filters creature spawns by entity type alone; game state and spawn reason play no part, so every
 * way a creature can appear is treated alike.
 */
package evrivio.listener;

import org.bukkit.entity.Cow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class Mob_Listener implements Listener{

	@EventHandler
	public void on(CreatureSpawnEvent e) {
		LivingEntity entity = e.getEntity();
		// only pigs, cows and sheep may spawn
		if(!((entity instanceof Pig) || (entity instanceof Cow) || (entity instanceof Sheep))) {
			e.setCancelled(true);
		}
	}
	
}
