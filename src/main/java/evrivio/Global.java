/*
 * Holds state shared by the whole plugin in static fields: all loaded maps, the ones offered for
 * voting, the voting flag, named locations, living players and each player's last damager. It also
 * builds the teleporter compass and the sidebar scoreboards given to players. Other classes read
 * and write these fields directly.
 */
package evrivio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

import evrivio.countdown.Game;
import evrivio.voting.Map;

public class Global {

	/**
	 * Every map read from Maps.yml; maps holds the at most five of them offered for voting.
	 */
	public static List<Map>  allMaps = new ArrayList<>();
	public static List<Map> maps = new ArrayList<>();
	public static boolean voting;
	public static HashMap<String, Location> locs = new HashMap<>();
	public static List<String> alive = new ArrayList<>();
	public static HashMap<Player, Player> LastDamage = new HashMap<>();
	public static Map winMap;
	
	
	public static void setTP(Player p) {
		ItemStack compass = new ItemStack(Material.COMPASS);
		ItemMeta meta = compass.getItemMeta();
		meta.setDisplayName("§aTeleporter");
		compass.setItemMeta(meta);
		// Slot 0 is the first hotbar slot, so the compass replaces whatever item was there.
		p.getInventory().setItem(0, compass);
	}
	
	public static void setScoreboard(Player p) {
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = board.registerNewObjective("aa", "bb");
		obj.setDisplayName("§3EvriVio");
		
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		// Each sidebar line is a fake player entry whose name is the shown text; the higher score,
		// 2, puts the label above the time.
		Score  time = obj.getScore(Bukkit.getOfflinePlayer("§aZeit:"));
		// Whole minutes and the seconds left over, e.g. 125 gives min 2 and sek 5.
		int min = Game.counter / 60;
		int sek = Game.counter - (min*60);
		// The board shows Game.counter as it was when this ran and must be rebuilt to show a later
		// time.
		Score timescore = obj.getScore(Bukkit.getOfflinePlayer("  §e" + min + ":" + sek));
		
		time.setScore(2);
		timescore.setScore(1);
		
		p.setScoreboard(board);
		
	}
	
	public static void removeScoreboard(Player p) {
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = board.registerNewObjective("aa", "bb");
		
		// A fresh board with an empty sidebar objective clears the lines the player had.
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		p.setScoreboard(board);
		
	}
	
}
