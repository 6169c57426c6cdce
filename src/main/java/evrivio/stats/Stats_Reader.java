/*
 * Reads and changes per-player integer columns of the SG_playerstats table through MySQL.query and
 * MySQL.update, building each statement from a Stats_Data column name and the escaped player name.
 * getRank walks rows sorted by Punkte descending and records each position in the shared Rank map,
 * which rank later reads. The writer methods read the current value, adjust it in Java, then write
 * it back.
 */
package evrivio.stats;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Objects;

import org.bukkit.OfflinePlayer;

import evrivio.sql.MySQL;

public class Stats_Reader {

	public enum Stats_Data {
		/**
		 * Each constant's name is pasted verbatim into the SQL as a column name, so it must match
		 * a table column exactly.
		 */
		Toetungen, Tode, SpieleGewonnen, SpieleGespielt, Punkte;
	}
	
	/**
	 * Positions are 1-based and stay cached across calls; only getRank fills it.
	 */
	public static HashMap<String, Integer> Rank = new HashMap<String, Integer>();

	// Escapes backslashes and single quotes so the value stays inside its SQL string literal
	private static String escape(String value){
		if(value == null){
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public static int readStats(Stats_Data data, String player){
		ResultSet rs = MySQL.query("SELECT " + data.toString() + " FROM SG_playerstats WHERE Player='" + escape(player) + "'");
		// Stays 0 when no row matches the player or the query throws.
		int rückgabe = 0;
		try {
			if(rs.next()){
				rückgabe = rs.getInt(1);
			}
		} catch (SQLException e){
			e.printStackTrace();
		} 
		return rückgabe;
	}
	
	public static Integer getRank(OfflinePlayer target){
		ResultSet rs = MySQL.query("SELECT * FROM SG_playerstats ORDER BY Punkte DESC");
		int i = 0;
		try {
			// With rows A(30) then B(20) and target B, A maps to 1 and B to 2, and 2 is returned;
			// rows after the target are not cached, and an absent target returns the row count.
			while(rs.next()){
				i++;
				Rank.put(rs.getString("Player"), i);
				if(Objects.equals(rs.getString("Player"), target.getName())){
					return i;
				}
			}
		}catch (SQLException e){ 
			e.printStackTrace();
		}
		return i;
	}
	
	public static Integer rank(String playername){
		// Null for any name getRank has not yet reached.
		return Rank.get(playername);
	}
	
	public static class Stats_Writer {
		
		public static void addStats(Stats_Data data, String player, int add){
			ResultSet rs = MySQL.query("SELECT " + data.toString() + " FROM SG_playerstats WHERE Player='" + escape(player) + "'");
			int rückgabe = 0;
			try {
				// Without a matching row nothing is written, so no row is created.
				if(rs.next()){
					rückgabe = rs.getInt(1);
					rückgabe  = rückgabe + add;
					MySQL.update("UPDATE SG_playerstats SET " + data.toString() + "='" + rückgabe + "' WHERE Player='" + escape(player) + "'");
				}
			} catch (SQLException e){
				e.printStackTrace();
			} 
		}
		
		public static void removeStats(Stats_Data data, String player, int remove){
			ResultSet rs = MySQL.query("SELECT " + data.toString() + " FROM SG_playerstats WHERE Player='" + escape(player) + "'");
			int rückgabe = 0;
			try {
				if(rs.next()){
					rückgabe = rs.getInt(1);
					rückgabe  = rückgabe - remove;
					MySQL.update("UPDATE SG_playerstats SET " + data.toString() + "='" + rückgabe + "' WHERE Player='" + escape(player) + "'");
				}
			} catch (SQLException e){
				e.printStackTrace();
			} 
		}
	
	}
	
}
