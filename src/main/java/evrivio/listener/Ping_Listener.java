/*
 * Answers server-list pings with a MOTD made of a phase prefix and the current map name, and
 * filters logins by game phase. onLogin stores a join power per name in JoinPower: 1 with
 * SG.FullJoin, 0 otherwise. Once the server holds 24 or more players, it reads that power back
 * and, during the lobby, may kick a power-0 player to make room. Logins during warmup, grace and
 * restart are refused with a message.
 */
package evrivio.listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;

import evrivio.Main;
import evrivio.commands.SG_Command;
import evrivio.game.GameState;

public class Ping_Listener implements Listener {

	@EventHandler
	public void onPing(ServerListPingEvent e) {

		// Only LOBBY uses the lobby- prefix. WARMUP, GRACE, INGAME and RESTART all report InGame-,
		// and any other status leaves the MOTD as the server set it.
		if (Main.status == GameState.LOBBY) {
			e.setMotd("lobby-" + SG_Command.getMap());

		}
		if (Main.status == GameState.WARMUP) {
			e.setMotd("InGame-" + SG_Command.getMap());
		}
		if (Main.status == GameState.GRACE) {
			e.setMotd("InGame-" + SG_Command.getMap());
		}
		if (Main.status == GameState.INGAME) {
			e.setMotd("InGame-" + SG_Command.getMap());
		}
		if (Main.status == GameState.RESTART) {
			e.setMotd("InGame-" + SG_Command.getMap());
		}
	}

	/**
	 * Keyed by player name. This class only adds entries, and only when absent, so a name keeps
	 * the power from its first counted login even if its permission changes later.
	 */
	HashMap<String, Integer>JoinPower = new HashMap<>();
	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		if(Main.status != GameState.RESTART && Main.status != GameState.WARMUP && Main.status != GameState.GRACE)	{
			if(p.hasPermission("SG.FullJoin")){
				if(!JoinPower.containsKey(p.getName())){
					JoinPower.put(p.getName(), 1);
				}
			}else{
				if(!JoinPower.containsKey(p.getName())){
					JoinPower.put(p.getName(), 0);
				}
			}
			
			// At 24 or more online players, a lobby login with power 1 kicks one random online
			// player with power 0 and is let in. If no such player exists, nobody is kicked and the
			// server's answer to the login stands.
			if(Bukkit.getOnlinePlayers().length >= 24){
				List<Player> canKick = new ArrayList<>();
				// Cannot be null here, since the branch above has already put the name in the map.
				int plJoinPower = JoinPower.get(p.getName());
				if(Main.status == GameState.LOBBY){
					if(plJoinPower == 1){
					for(Player all : Bukkit.getOnlinePlayers()){
						if(JoinPower.containsKey(all.getName())){
							int i = JoinPower.get(all.getName());
							if(i == 0){
								canKick.add(all);
							}
						}
						
					}
				}
					if(!canKick.isEmpty()){
					int kickran = new Random().nextInt(canKick.size());
					Player ps = canKick.get(kickran);
					ps.kickPlayer(Main.pr + "Du musstest für einen anderen Spieler platz machen.");
					e.allow();
					}
					}
				}
			
			
		}else{
			if(Main.status == GameState.WARMUP || Main.status == GameState.GRACE){
				e.disallow(null, "§cDu kannst nicht während der Schutzzeit joinen.");
			}
			if(Main.status == GameState.RESTART){
				e.disallow(null, "§cDu kannst während  der Restart phase nicht joinen.");
			}
		}
	}

}
