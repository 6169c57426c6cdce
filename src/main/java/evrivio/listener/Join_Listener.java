/*
 * Resets every joining player to a plain survival state, and makes sure a stats row exists when
 * Main.sql is on. In LOBBY, one tick later, the player is sent to the stored lobby location, added
 * to the alive list and shown a stats hologram. In any other phase the player goes to
 * Spectator.add, with no join message.
 */
package evrivio.listener;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffectType;

import evrivio.Global;
import evrivio.Main;
import evrivio.Spectator;
import evrivio.commands.SG_Command;
import evrivio.game.GameState;
import evrivio.sql.MySQL;
import evrivio.stats.Stats_Reader;
import evrivio.utils.Hologram;

public class Join_Listener implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		final Player p = e.getPlayer();
		
		p.setGameMode(GameMode.SURVIVAL);
		
		Spectator.remPot(p, PotionEffectType.INVISIBILITY);
		Spectator.remPot(p, PotionEffectType.ABSORPTION);
		Spectator.remPot(p, PotionEffectType.REGENERATION);
		Spectator.remPot(p, PotionEffectType.DAMAGE_RESISTANCE);
		
		p.setHealth(20);
		p.setFoodLevel(20);
		
		p.getInventory().clear();
		p.getInventory().setHelmet(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setLeggings(null);
		p.getInventory().setBoots(null);
		
		p.setAllowFlight(false);
		p.setFlying(false);
		
		// Makes the newcomer visible to everyone, whatever hiding was applied before, since
		// Move_Listener hides spectators.
		for(Player all : Bukkit.getOnlinePlayers()) {
			all.showPlayer(p);	
		}
		
		if(Main.sql) {
			createPlayerStats(p);
		}
		
		if(Main.status == GameState.LOBBY) {
			
			for(Player all : Bukkit.getOnlinePlayers()) {
				// Hiding and then showing each player refreshes what the newcomer sees of them.
				p.hidePlayer(all);
				p.showPlayer(all);
			}
			
			Main.spec.remove(p);
			// Runs one tick after the join event. If no lobby location is stored nothing happens,
			// and the player is not added to alive either.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
				public void run() {
					if(SG_Command.getLocation("Lobby", false) != null) {
						p.teleport(SG_Command.getLocation("Lobby", true));
						Global.alive.add(p.getName());
						p.setHealth(20);
						p.setFallDistance(0);
						if(SG_Command.getLocation("Hologram", false) != null && Main.sql == true) {
						
						int de = Stats_Reader.readStats(Stats_Reader.Stats_Data.Tode,p.getName());
						int ki = Stats_Reader.readStats(Stats_Reader.Stats_Data.Toetungen,p.getName());
						double kdr = 0;
						
						// Zero deaths are divided as one, but kdr is reset to 0 below, so a player
						// with no deaths shows KD 0 whatever the kills.
						if(de == 0) {
							de = 1;
						}
						
						kdr = (double) ki / de;
							
						DecimalFormat df = new DecimalFormat("0.00");
						// DecimalFormat uses the default locale, so a comma separator is turned
						// into a point. Trailing zeros are then cut and the string is parsed back;
						// for example, 3 kills over 2 deaths gives 1.50, then 1.5.
						String s = df.format(kdr).replace(",", ".");
						
						if(s.endsWith("0")) {
							s = s.substring(0, s.length() - 1);
						}
						if(s.endsWith("0")){
							s = s.substring(0, s.length() - 1);
						}
						if(s.endsWith("0")){
							s = s.substring(0, s.length() - 1);
						}
						if(s.endsWith(",")){
							s = s.substring(0, s.length() - 1);
						}
						
						kdr = Double.parseDouble(s);
						
						if(Stats_Reader.readStats(Stats_Reader.Stats_Data.Tode, p.getName()) == 0) {
							kdr = 0;
						}
						
						Hologram h = new Hologram(p,SG_Command.getLocation("Hologram", false),
								"§3Stats von §3"+p.getDisplayName(),
								"§aPunkte§3: §e" + Stats_Reader.readStats(Stats_Reader.Stats_Data.Punkte, p.getName()),
								"§aKills§3: §e" + Stats_Reader.readStats(Stats_Reader.Stats_Data.Toetungen, p.getName()),
								"§aTode§3: §e" + Stats_Reader.readStats(Stats_Reader.Stats_Data.Tode, p.getName()),
								"§aSpiele Gespielt§3: §e" + Stats_Reader.readStats(Stats_Reader.Stats_Data.SpieleGespielt, p.getName()),
								"§aSpiele Gewonnen§3: §e" + Stats_Reader.readStats(Stats_Reader.Stats_Data.SpieleGewonnen, p.getName()),
								"§aKD§3: §e"+kdr);
						h.show();
						}
					}
				}
			}, 1L);
			
			e.setJoinMessage("§7> §a" + p.getDisplayName() + " §6hat das Spiel betreten.");
			
		} else {
			
			Spectator.add(p);
			e.setJoinMessage(null);
			
		}
		
	}
	
	public void createPlayerStats(Player p) {
		
		boolean hasEintrag = false;
		// escape the name before it goes into the SQL string
		String name = p.getName().replace("\\", "\\\\").replace("'", "''");
		// A row in the result means the player already has stats; a null result counts as no row,
		// so an insert follows.
		ResultSet rs = MySQL.query("SELECT Player FROM SG_playerstats WHERE Player='" + name + "'");
		
		try {
			if (rs != null && rs.next()) {
				hasEintrag = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return;
		}
		
		if (!hasEintrag) {
			// New rows start with zero kills, deaths, wins and games played, and 100 points.
			MySQL.update("INSERT INTO SG_playerstats(Player,Toetungen,Tode,SpieleGewonnen,SpieleGespielt,Punkte) " + "VALUES ('"
					+ name + "','" + "0','" + "0','" + "0','" + "0','100')");
		}
		
	}
	
}
