/*
 * Holds a named map's spawn locations and vote count; spawnPlayers sends each online player to a
 * location and records it in Global.locs.
 */
package evrivio.voting;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

import evrivio.Global;

public class Map {
 
	List<Location> loclist = new ArrayList<Location>();
	String name;
	public int vote;
 
	public Map(String name, List<Location> loclist) {
		this.loclist = loclist;
		this.name = name;
		vote = 0;
	}
 
	public String getName() {
		return this.name;
	}
	
	public void addVote() {
		vote++;
	}
 
	public void spawnPlayers() {
		int i = 0;
		for(Player all : Bukkit.getOnlinePlayers()){
			// The i-th online player gets the i-th location, so the list needs one entry per
			// online player.
			all.teleport(loclist.get(i));
			Global.locs.put(all.getName(), loclist.get(i));
			i++;
		}
	}
 
}
