/*
 * Drives the in-game phase with a once-per-second task that, while the state is INGAME, refreshes
 * the scoreboards and hands over to Deathmatch when its counter reaches zero. A separate restart
 * countdown sends each player to the hub and shuts the server down.
 */
package evrivio.countdown;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import evrivio.Global;
import evrivio.Main;
import evrivio.game.GameState;

public class Game {

	/**
	 * 1800 seconds, which is thirty minutes at one run of the task per second.
	 */
	public static int counter = 60 * 30;
	
	public static void startGame() {
		
		 Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
					
					if(Main.status == GameState.INGAME) {
						
						// Players not in Main.spec are shown the time left.
						for(Player all : Bukkit.getOnlinePlayers()) {
							if(!Main.spec.contains(all)) {
								Global.setScoreboard(all);
							}
						}
						
						// The check comes before the decrement, so the deathmatch starts on the
						// 1801st run.
						if(counter == 0) {
							Deathmatch.startDeathmatch();
						}
						
						counter--;
					}


			}
		}, 0, 20);
	}
	
public static Integer restartTime = 15;
	
	public static void restart() {
		
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
						

					// The value is lowered before the checks, so the first run shows 14 and the
					// first message comes at 10. At 1 the singular Sekunde is used.
					restartTime = restartTime - 1;
									
					if(restartTime == 15 || restartTime == 10 || restartTime == 5 || restartTime == 4 || restartTime == 3 || restartTime == 2)
						Bukkit.broadcastMessage(Main.pr+"§cDer Server startet in §e" + restartTime + "§c Sekunden neu");
					
					if(restartTime == 1)
						Bukkit.broadcastMessage(Main.pr+"§cDer Server startet in §e" + restartTime + "§c Sekunde neu");
					
					if(restartTime == 0) {
						
						for(Player all : Bukkit.getOnlinePlayers()) {
							
							all.performCommand("hub");						
						}
						
						Bukkit.shutdown();
						
						return;
					}
			}
		}, 0, 20);
		
	}
}
