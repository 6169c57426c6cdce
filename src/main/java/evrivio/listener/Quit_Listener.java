/*
 * Handles players leaving by quit or kick: both drop the player from Global.alive and Main.spec,
 * clear flight and replace the leave message. A non-spectator leaving mid-game counts as a death,
 * and the remaining non-spectators are counted. A deathmatch starts once two to four remain and
 * none is active. When one remains, that player is announced as winner, gets stats when Main.sql
 * is set, and Game.restart() runs under status RESTART.
 */
package evrivio.listener;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import evrivio.Global;
import evrivio.Main;
import evrivio.countdown.Deathmatch;
import evrivio.countdown.Game;
import evrivio.game.GameState;
import evrivio.stats.Stats_Reader;

public class Quit_Listener implements Listener {

@EventHandler
public void onQuit(PlayerQuitEvent e){
	Player p = e.getPlayer();
	// Done before the status checks, so the quitter is neither alive nor spectating for the code
	// below; whether it was a spectator is kept.
	Global.alive.remove(p.getName());
	boolean spectator = Main.spec.remove(p);
	p.setAllowFlight(false);
	p.setFlying(false);
	e.setQuitMessage(null);
	if(Main.status == GameState.LOBBY){
		Global.alive.remove(p.getName());
		e.setQuitMessage("§7> §a" + p.getDisplayName() + " §chat das Spiel verlassen.");
		
		
	}else if(Main.status == GameState.INGAME | Main.status == GameState.GRACE | Main.status == GameState.WARMUP){
		if(!spectator){
			
		// Counts online non-spectators. The quitter is still online during the quit event and is
		// no longer in Main.spec, so it is counted, and the -1 below removes it. Example: 6 online
		// with 2 spectating gives 4, then 3 alive, which starts a deathmatch if none is active.
		int alives = 0;
		for(Player all : Bukkit.getOnlinePlayers()){
			if(!Main.spec.contains(all)){
				alives++;
			}
		}
		alives-=1;
		Bukkit.broadcastMessage(Main.pr + "§6" + e.getPlayer().getDisplayName() + " §3ist gestorben");
		if((alives == 4|| alives == 3 || alives == 2) && Deathmatch.aktiv == false){
			Deathmatch.startDeathmatch();
		}
		
		if(alives == 1){
		for(Player all : Bukkit.getOnlinePlayers()){
			if(!Main.spec.contains(all) && all != p){
				Bukkit.broadcastMessage(Main.pr + all.getDisplayName() + "§e hat die §6EvriVio §egewonnen");
				
				if(!Main.spec.contains(all)){
					Main.status = GameState.RESTART;
					all.playSound(all.getLocation(), Sound.LEVEL_UP, 1.0f, 1.0f);
					
					// Only the stats run when Main.sql is set.
					if(Main.sql){
						Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.SpieleGewonnen, all.getName(), 1);
						Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.Punkte, all.getName(), 200);
						all.sendMessage(Main.pr + "§a§l+200 Punkte");
					}
					Deathmatch.dm = 100000;
					Game.restart();
				}
			}
		}
		// Runs only on the winning path: scoreboards are cleared for everyone and Carrot.Nick
		// holders run nick. The return then skips the remaining-players broadcast.
		for(Player all : Bukkit.getOnlinePlayers()){
			Global.removeScoreboard(all);
			if(all.hasPermission("Carrot.Nick")){
				all.performCommand("nick");
			}
		}
		
		
		return;
		}
		Bukkit.broadcastMessage(Main.pr + "§e" + alives + "§3 verbleibende Spieler"); 
		
		
		
		}else{
			// A spectator leaving in these phases only broadcasts spec. In RESTART and any other
			// status nothing happens beyond the cleared message.
			Bukkit.broadcastMessage("spec");
			e.setQuitMessage(null);
			
		}
		
	}
	
}

@EventHandler
public void onKick(PlayerKickEvent e){
	Player p = e.getPlayer();
	p.setAllowFlight(false);
	p.setFlying(false);
	Global.alive.remove(p.getName());
	boolean spectator = Main.spec.remove(p);
	e.setLeaveMessage(null);
	// Unlike onQuit, a kick changes the match only during INGAME and sends no death or
	// remaining-count broadcast. A kick in GRACE or WARMUP just removes the player.
	if(Main.status == GameState.LOBBY){
		
		e.setLeaveMessage(Main.pr + p.getDisplayName() + " §chat das Spiel verlassen.");
		
	}else if(Main.status == GameState.INGAME && !spectator){
		// Maps a 1-based count to each non-spectator but the kicked player, who is still online, in
		// iteration order, so the first one becomes the winner when exactly one remains.
		HashMap<Integer, Player> al = new HashMap<>();
		int alives = 0;
		for(Player all : Bukkit.getOnlinePlayers()){
			if(!Main.spec.contains(all) && all != p){
				alives++;
				al.put(alives, all);
			}
		}
		Player winner = al.get(1);
		if((alives == 4|| alives == 3 || alives == 2) && Deathmatch.aktiv == false){
			Deathmatch.startDeathmatch();
		}
		
		if(alives == 1 && !Main.spec.contains(winner)){
			Main.status = GameState.RESTART;
			if(Main.sql){
				Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.SpieleGewonnen, winner.getName(), 1);
				Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.Punkte, winner.getName(), 200);
				winner.sendMessage(Main.pr + "§a§l+200 Punkte");
			}
			Deathmatch.dm = 100000;
			// Here scoreboards are cleared and nick is run before the winner broadcast, the
			// reverse of the order in onQuit.
			for(Player all : Bukkit.getOnlinePlayers()){
				Global.removeScoreboard(all);
				if(all.hasPermission("Carrot.Nick")){
					all.performCommand("nick");
				}
			}
			Bukkit.broadcastMessage(Main.pr +  winner.getDisplayName() + "§e hat die §6EvriVio §egewonnen");
			Game.restart();
			return;
		}
		
		
		
	}
	
}
	
	
}
