/*
 * Freezes hunger outside INGAME, and for spectators in every phase, by cancelling food level
 * changes; during INGAME, non-spectators lose and regain hunger normally.
 */
package evrivio.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

import evrivio.Main;
import evrivio.game.GameState;

public class Food_Listener implements Listener {

	@EventHandler
	public void on(FoodLevelChangeEvent e) {
		
		if(!(Main.status == GameState.INGAME )) {
			e.setCancelled(true);
		} if(Main.spec.contains(e.getEntity()))
			e.setCancelled(true);
		
	} 
	
}
