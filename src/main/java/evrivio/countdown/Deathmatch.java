/*
 * Counts down the seconds to the deathmatch once the game timer runs out and announces the time
 * left. At zero it teleports every online player to a deathmatch spawn read through
 * SG_Command.getLocation: playing players get numbered spawns in turn, and spectators in Main.spec
 * all share the first one.
 */
package evrivio.countdown;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import evrivio.Main;
import evrivio.commands.SG_Command;

public class Deathmatch {

	public static HashMap<Integer, Player> alive = new HashMap<>();
	public static HashMap<Player, Integer> alive2 = new HashMap<>();
	
	public static int dm = 60;
	
	public static int aliveINT = 0;
	public static int aliveINT2 = 0;
	
	public static boolean aktiv = false;
	
	public static void startDeathmatch() {
		
		aktiv = true;
		
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			@Override
			public void run() {
				
				// dm is lowered before the check, so the first run yields 59 and the first
				// announcement falls at 50.
				dm--;
				
				if(dm == 60 || dm == 50 || dm == 40 || dm == 30 || dm == 20 || dm == 10 || dm == 5 || dm == 4 || dm == 3 || dm == 2 || dm == 1) {
					Bukkit.broadcastMessage(Main.pr+"§3Das Deathmatch beginnt in §e" + dm +" §3Sekunden");
				}
				
				if(dm == 0) {
					
					Bukkit.broadcastMessage(Main.pr+"§eDas Deathmatch beginnt!");
					Bukkit.broadcastMessage(Main.pr+"§cTeams sind im Deathmatch verboten!");
					
					for(Player all : Bukkit.getOnlinePlayers()) {
						if(!Main.spec.contains(all)) {
							
							// The count is raised before use, so the first non-spectator goes to
							// Deatmatch.1, the next to Deatmatch.2, in online-player order.
							aliveINT2++;
							
							all.teleport(SG_Command.getLocation("Deatmatch."+aliveINT2, true));						
						}else {
							all.teleport(SG_Command.getLocation("Deatmatch.1", true));
						}
					}
					return;
				}
			}
		}, 0, 20);
	}
}
