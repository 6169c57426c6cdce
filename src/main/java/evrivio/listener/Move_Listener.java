/*
 * Keeps players on their stored spawn column during WARMUP, and in every phase hides spectators
 * from whoever moves.
 */
package evrivio.listener;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import evrivio.Global;
import evrivio.Main;
import evrivio.game.GameState;

public class Move_Listener implements Listener {

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		
		Player p = e.getPlayer();
		
		if(Main.status == GameState.WARMUP) {
			
			Location loc = p.getLocation();
			
			int x = loc.getBlockX();
			int z = loc.getBlockZ();
			
			if(Global.locs.containsKey(p.getName())) {
				Location spawn = Global.locs.get(p.getName());
				
				int x2 = spawn.getBlockX();
				int z2 = spawn.getBlockZ();
				
				// Only block X and Z are compared, so jumping and falling are allowed. The
				// player's view direction is copied onto the shared Location held in Global.locs,
				// so the teleport keeps where the player looks.
				if(x != x2 || z != z2) {
					spawn.setDirection(p.getLocation().getDirection());
					p.teleport(spawn);
				}
			}
			
		}
		 
		for(Player all : Bukkit.getOnlinePlayers()) {
			if(Main.spec.contains(all)) {
				p.hidePlayer(all);
			}
		}
		
	}
	
}
