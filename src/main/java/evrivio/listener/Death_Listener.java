/*
 * Handles deaths during INGAME. The victim becomes a spectator, and kill and death stats are
 * written when Main.sql is on. The count of online non-spectators then picks the next step. Two to
 * four survivors start the deathmatch if it is not active yet. A single survivor is declared
 * winner, the phase moves to RESTART and Game.restart() runs.
 */
package evrivio.listener;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

import evrivio.Global;
import evrivio.Main;
import evrivio.countdown.Deathmatch;
import evrivio.countdown.Game;
import evrivio.game.GameState;
import evrivio.stats.Stats_Reader;

public class Death_Listener implements Listener{
	
	
	int restart = 18;
	int dm = 60;
	
	@EventHandler 
	public void onDeath (PlayerDeathEvent e) {
		
		if(Main.status == GameState.INGAME) {
			Player d = e.getEntity();
			Player k = null ;
			
			Main.spec.add(d);
			Global.alive.remove(d.getName());
			
			if(e.getEntity().getKiller() instanceof Player) {
				k = e.getEntity().getKiller();
				k.playSound(k.getLocation(), Sound.LEVEL_UP, 10, 10);
			}
			
			// Counts online players not in Main.spec. last keeps the final one seen, which is the
			// sole survivor when the count is 1.
			int alives = 0;
			Player last = null;
			for(Player all : Bukkit.getOnlinePlayers()) {
				if(!(Main.spec.contains(all))) {
				     alives++;	
				     last = all;
				}
			}
			
			if(e.getEntity().getKiller() instanceof Player) {
				Bukkit.broadcastMessage(Main.pr + "§6" + e.getEntity().getDisplayName() + " §3wurde von " + e.getEntity().getKiller().getDisplayName() + " §3getötet!");
				
				// The +20 notice and the remaining count are skipped for the final kill, because
				// those points are folded into the winner's message.
				if(!(alives == 1)) {
					k.sendMessage(Main.pr + "§a§l+20 Punkte");
					Bukkit.broadcastMessage(Main.pr + "§e" + alives + "§3 verbleibende Spieler");
				}
				
				e.setDeathMessage(null);
			} else {
				Bukkit.broadcastMessage(Main.pr + "§6" + e.getEntity().getDisplayName() + " §3ist gestorben");
				Bukkit.broadcastMessage(Main.pr + "§e" + alives + "§3 verbleibende Spieler");
				e.setDeathMessage(null);
			}
			
			if(Main.sql) {
				Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.Tode, d.getName(), 1);
				if(k != null) {
					Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.Toetungen, k.getName(), 1);
					Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.Punkte, k.getName(), 20);
				}
			}
			
			// Example: five players are alive and one dies, so the count is 4 and the deathmatch
			// starts. The return skips the winner check, which needs a count of 1 anyway.
			if((alives == 4 || alives == 3 || alives == 2) && Deathmatch.aktiv == false) {
				Deathmatch.startDeathmatch();
				return;
			}      
			
			if(alives == 1) {
				// When no player killed the victim, the remaining non-spectator wins.
				Player w = (k != null) ? k : last;
				Bukkit.broadcastMessage(Main.pr + w.getDisplayName() + "§e hat die §6EvriVio §egewonnen");
				
				if(!(Main.spec.contains(w))) {
					
					Main.status = GameState.RESTART;
					
					if(Main.sql) {
						Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.SpieleGewonnen, w.getName(), 1);
						Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.Punkte, w.getName(), 200);
						// A winner who made the last kill already got 20 for it, so the message
						// shows 220; otherwise it shows 200.
						w.sendMessage(Main.pr + "§a§l+" + ((k != null) ? 220 : 200) + " Punkte");
					}
						
					if(Deathmatch.aktiv == true) {
						Deathmatch.dm = 100000;
					}
					
					for(Player all : Bukkit.getOnlinePlayers()) {
						Global.removeScoreboard(all);
						if(all.hasPermission("Carrot.Nick")) {
							all.performCommand("nick");
						}
					}
													
					Game.restart();
				}
			}
		}
		
	}

}
