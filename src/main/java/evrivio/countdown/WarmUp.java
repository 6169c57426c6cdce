/*
 * Runs a 15-second warmup after the lobby while the state is WARMUP. It shows the count on each
 * level bar, and at set values it plays a note and makes an announcement. At zero it clears
 * inventories and armour, restores food and health, starts the Game timer and switches the state
 * to INGAME.
 */
package evrivio.countdown;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

import evrivio.Main;
import evrivio.game.GameState;

public class WarmUp {

	public static int WarmUpCounter = 15;
	
	public static void startWarmUp() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
			
				if(Main.status == GameState.WARMUP) {
					
					for(Player all : Bukkit.getOnlinePlayers()) {
						all.setLevel(WarmUpCounter);
						all.setExp(0);
					}
					
					
					// The value is checked before the decrement, so 15 is announced on the first
					// run.
					if(WarmUpCounter == 15 || WarmUpCounter == 10 || WarmUpCounter == 5 || WarmUpCounter == 4 || WarmUpCounter == 3 || WarmUpCounter == 2 || WarmUpCounter == 1) {
						
						for(Player all : Bukkit.getOnlinePlayers()) {
							
							all.playSound(all.getLocation(), Sound.NOTE_BASS, 5F, 5F);
						}
						
						Bukkit.broadcastMessage(Main.pr+"§3Die EvriVio beginnen in §e" + WarmUpCounter + " §3Sekunden");
					}
					
					if(WarmUpCounter == 0) {
						
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.getInventory().clear();
							all.getInventory().setHelmet(null);
							all.getInventory().setChestplate(null);
							all.getInventory().setLeggings(null);
							all.getInventory().setBoots(null);
							all.setFoodLevel(20);
							all.setHealth(20);
							all.setLevel(0);
							all.setExp(0F);
							
							all.playSound(all.getLocation(), Sound.LEVEL_UP, 10F, 10F);
						}
						
						// Once the state is INGAME, this task's WARMUP check fails, so the reset
						// and the hand-over to Game happen only once.
						Game.startGame();
						Main.status = GameState.INGAME;					
						Bukkit.broadcastMessage(Main.pr+"Das Spiel ist gestartet.");
					}
					
					WarmUpCounter--;
				}
			}
		}, 0, 20);
	}
}
