/*
 * Decides whether players may be hurt. A player-versus-player hit passes only between two alive
 * players during INGAME, and the attacker is then stored in Global.LastDamage under the victim.
 * Other damage passes only for alive players in INGAME.
 */
package evrivio.listener;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;

import evrivio.Global;
import evrivio.Main;
import evrivio.game.GameState;

public class Damage_Listener implements Listener {
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		
		if(!(e.getEntity() instanceof Player)) {
			return;
		}
		
		Player en = (Player) e.getEntity();
		
        if(e.getDamager() instanceof Player) {
        	
         Player d = (Player) e.getDamager();
          
         // A hit by a spectator is cancelled with zero damage in every phase.
         if(Main.spec.contains(d)) {
        	Bukkit.broadcastMessage("er cointats");
        	e.setCancelled(true);
        	e.setDamage(0);
        	return;
        } else if(Global.alive.contains(en.getName()) && Global.alive.contains(d.getName())){
       		if(Main.status == GameState.INGAME) {
       			if(e.getEntity() instanceof Player) {
       				if(e.getDamager() instanceof Player) {
       					e.setCancelled(false);
       					if(Global.LastDamage.containsKey(en)) {
       						Global.LastDamage.remove(en);
       					}
       					// The map is keyed by the victim, so a later hit from someone else
       					// replaces the stored attacker.
       					Global.LastDamage.put(en, d);
       					return;
       				}
       			} else {
       				e.setCancelled(true);
       			}
       		}
       	}else {
       		e.setCancelled(true);
       	}
        
    }
	 	
	}
	
	@EventHandler
	public void onConsume(PlayerItemConsumeEvent e) {
		
		Player p = e.getPlayer();
		if(Main.spec.contains(p)) {
			e.setCancelled(true);
		} else if(Main.status == GameState.INGAME | Main.status == GameState.WARMUP) {
			e.setCancelled(false);
		} 
		
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {
		
		if(!(e.getEntity() instanceof Player)) {
			return;
		}
		
		Player en = (Player) e.getEntity();
		
		// This cancel can be undone below, since the final state depends only on the phase and on
		// alive membership.
		if(Main.spec.contains(en)) {
			e.setCancelled(true);
		} 
		
		if(Main.status == GameState.INGAME) {
			if(Main.status != GameState.LOBBY) {
				e.setCancelled(false);
			}
			// Damage to an alive player clears that player's stored attacker.
			if(Global.alive.contains(en.getName())) {
				e.setCancelled(false);
				if(Global.LastDamage.containsKey(en)) {
					Global.LastDamage.remove(en);
				}
			} else {
				e.setCancelled(true);
			}
		} else {
			e.setCancelled(true);
		}
		
	}	

}
