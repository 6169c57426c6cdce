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
				Location locs = Global.locs.get(p.getName());
				
				int x2 = locs.getBlockX();
				int z2 = locs.getBlockZ();
				
				if(x != x2 || z != z2) {
					locs.setDirection(p.getLocation().getDirection());
					p.teleport(locs);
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
