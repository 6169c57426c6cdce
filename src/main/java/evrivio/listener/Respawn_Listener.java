/*
 * Removes the boss-bar text when a player changes world, and picks the respawn point by game
 * phase.
 */
package evrivio.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

import evrivio.Main;
import evrivio.Spectator;
import evrivio.commands.SG_Command;
import evrivio.game.GameState;
import evrivio.utils.BossHealth;

public class Respawn_Listener implements Listener {
	
	@EventHandler
	public void on(PlayerChangedWorldEvent e){
		Player p = e.getPlayer();
		BossHealth.removeText(p);
		
		
		
	}
	
	@EventHandler
	public void on(PlayerRespawnEvent e){
		// INGAME, GRACE and RESTART respawn at the Spectator location and add the player to the
		// spectators. Every other status, WARMUP included, respawns at the Lobby location.
		if(Main.status == GameState.INGAME || Main.status == GameState.GRACE || Main.status == GameState.RESTART){
			e.setRespawnLocation(SG_Command.getLocation("Spectator", true));
			Spectator.add(e.getPlayer());
		}else{
			e.setRespawnLocation(SG_Command.getLocation("Lobby", true));
		}
		
	}
}
