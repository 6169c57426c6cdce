/*
 * Gates block placing, block breaking, chat and item handling by game phase and by whether the
 * player is in Main.spec. Breaking also requires the player's name in Global.alive. Most branches
 * set the cancel flag explicitly in both directions, so they override earlier handlers.
 */
package evrivio.listener;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

import evrivio.Global;
import evrivio.Main;
import evrivio.game.GameState;

public class Block_Listener implements Listener {

	@EventHandler
	public void onBuild(BlockPlaceEvent e) {
		
		if(Main.status == GameState.INGAME || Main.status == GameState.GRACE) {
			// During INGAME or GRACE anyone may place a cake. Every other block is cancelled there
			// whatever the permission, because the LOBBY test below cannot pass in these phases.
			if(e.getBlock().getType() == Material.CAKE_BLOCK) {
				return;
			} else {
				Player p = e.getPlayer();
			
				if(p.hasPermission("EvriVio.LobbyBuild")) {
					if(!(Main.status == GameState.LOBBY)) {
						e.setCancelled(true);
					}
				} else {
					e.setCancelled(true);
				}
			}
		} else {
			// In the other phases only holders of EvriVio.LobbyBuild may build, and only while the
			// phase is LOBBY.
			Player p = e.getPlayer();
			
			if(p.hasPermission("EvriVio.LobbyBuild")) {
				if(!(Main.status == GameState.LOBBY)) {
					e.setCancelled(true);
				}
			} else {
				e.setCancelled(true);
			}
		}
		
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		
		Player p = e.getPlayer();

		if(Main.status == GameState.INGAME || Main.status == GameState.GRACE) {
			// Breaking is allowed only in INGAME or GRACE, only for block ids 18 and 31, cake and
			// melon, and only by players still listed as alive.
			if((e.getBlock().getTypeId() == 18 || e.getBlock().getTypeId() == 31 || e.getBlock().getType() == Material.CAKE_BLOCK
					||e.getBlock().getType() == Material.MELON_BLOCK) && Global.alive.contains(p.getName())) {
				e.setCancelled(false);
			} else{
				e.setCancelled(true);
			}
		} else {
			e.setCancelled(true);
		}
		
	}
	
	@EventHandler
	public void onChat(PlayerChatEvent e) {
		
		// A spectator's message is cancelled and resent by hand only to spectators, each prefixed
		// with a dagger.
		if(Main.spec.contains(e.getPlayer())) {
			e.setCancelled(true);
			for(Player all : Bukkit.getOnlinePlayers()) {
				if(Main.spec.contains(all)) {
					all.sendMessage("§c† §7[§6SG§7] §9" + e.getPlayer().getDisplayName() + "§8> §f" + e.getMessage());
				}	
			}
		} else { 
			// Bukkit fills %1$s with the sender's display name and %2$s with the message.
			e.setFormat("§7[§6SG§7] §9%1$s§8> §f%2$s");
			e.setCancelled(false);	
		}
		
	}
	
	@EventHandler
	public void onItm(PlayerItemConsumeEvent e) {
		
		if(Main.spec.contains(e.getPlayer())) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
		
	}
	
	@EventHandler
	public void onItm(PlayerPickupItemEvent e) {
		
		if(Main.spec.contains(e.getPlayer())) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
		
	}
	
	@EventHandler
	public void onItm(PlayerDropItemEvent e) {
		
		if(Main.spec.contains(e.getPlayer())) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
		
	}
	
}
