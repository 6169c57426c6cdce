/*
 * Runs the plugin lifecycle. On enable it sets the lobby state, registers listeners and commands,
 * loads the maps and picks the vote candidates, and starts the lobby countdown. It then turns
 * world autosave off, removes non-player entities and reads the MySQL settings. On disable each
 * world is passed to WorldReset and cleared of non-player entities again. Other classes reach the
 * instance, the chest manager, the status and the spectator list through static fields and
 * getters.
 */
package evrivio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import evrivio.chest.Chest_Manager;
import evrivio.commands.RegisterCommands;
import evrivio.commands.SG_Command;
import evrivio.countdown.Lobby;
import evrivio.game.GameState;
import evrivio.listener.RegisterListener;
import evrivio.sql.MySQL;
import evrivio.utils.WorldReset;
import evrivio.voting.Map;

public class Main extends JavaPlugin {

	public static String pr = "§7[§6EvriVio§7] §a";

	public static GameState status;

	/**
	 * Spectators; visibility and interaction checks test players against this list.
	 */
	public static List<Entity> spec = new ArrayList<>();

	private static Main m;
	private static Chest_Manager chestManager;
	public static boolean sql;

	@Override
	public void onEnable() {
		// Set first so getInstance works for the listeners and commands registered below.
		m = this;
		chestManager = new Chest_Manager();

		status = GameState.LOBBY;

		Global.voting = true;

		RegisterListener.registerListener();

		RegisterCommands.registerCommand();

		loadMaps();

		Lobby.startLobby();

		for (World w : Bukkit.getWorlds()) {
			// With autosave off, block changes made during a round are not written to disk.
			w.setAutoSave(false);
			w.setTime(0);
			w.setThundering(false);
			for (Entity en : w.getEntities()) {
				if (!(en instanceof Player)) {
					en.remove();
				}
			}
		}

		// Set to true by loadSettings right after a successful connect.
		sql = false;

		loadSettings(true);

	}

	/**
	 * On a failed connection the ops are told; only at the start does the plugin disable itself.
	 */
	public void loadSettings(boolean start) {
		File file = new File("plugins/EvriVio", "Settings.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		cfg.addDefault("SQL.Enable", true);
		cfg.addDefault("SQL.Host", "localhost");
		cfg.addDefault("SQL.User", "user");
		cfg.addDefault("SQL.Passwort", "passwort");
		cfg.addDefault("SQL.Port", 3306);
		cfg.addDefault("SQL.Datenbank", "datenbank");
		// copyDefaults plus the save below writes any missing keys, so the first run creates
		// Settings.yml with these placeholder values.
		cfg.options().copyDefaults(true);

		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (cfg.getBoolean("SQL.Enable")) {
			String host = cfg.getString("SQL.Host");
			String user = cfg.getString("SQL.User");
			String password = cfg.getString("SQL.Passwort");
			String datenbank = cfg.getString("SQL.Datenbank");
			int port = cfg.getInt("SQL.Port");
			System.out.println(host + " " + user + " " + datenbank + " " + port);

			try {
				Bukkit.getConsoleSender().sendMessage(pr + "MySQL wird verbunden...");
				MySQL.connect(host, user, password, datenbank, port);
				sql = true;
				MySQL.update("CREATE TABLE IF NOT EXISTS SG_playerstats(Player varchar(16),Toetungen int(40),Tode int(40),SpieleGewonnen int(40),SpieleGespielt int(40),Punkte int(40))");
			} catch (Exception e) {
				for (Player all : Bukkit.getOnlinePlayers()) {
					if (all.isOp()) {
						all.sendMessage(pr + "Bitte trage die MySQL Daten richtig ein oder deaktiviere sie und starte den Server neu.");
						Bukkit.getConsoleSender().sendMessage(pr + "Bitte trage die MySQL Daten richtig ein oder deaktiviere sie und starte den Server neu.");
					}
				}
				if (start) {
					Bukkit.getPluginManager().disablePlugin(this);
				}
				return;
			}

		}

	}

	public void loadMaps() {

		File file = new File("plugins/EvriVio", "Maps.yml");

		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Each top-level key in Maps.yml is one map, with spawn points under the numbered keys 1
		// to 24; gaps are skipped, so keys 1, 2 and 5 give three spawns in that order.
		for (String s : cfg.getConfigurationSection("").getKeys(false)) {
			List<Location> locs = new ArrayList<>();
			for(int i = 1; i <= 24; i++) {
				if(cfg.contains(s + "." + i)) {
					Location loc = SG_Command.getMapLocation(s + "." + i, true);
					locs.add(loc);
				}
			}
			Map m = new Map(s, locs);
			Global.allMaps.add(m);
		}
		
		// Up to five distinct maps go to voting: with 8 maps five are drawn, and with 3 maps all
		// three are drawn in random order. The cap keeps generate from retrying endlessly.
		int anzahl = 5;
		if(Global.allMaps.size() < anzahl) {
			anzahl = Global.allMaps.size();
		}
		
		for(int i = 1; i <= anzahl; i++) {
			int gn = generate(Global.allMaps.size());
			Global.maps.add(Global.allMaps.get(gn));
		}

	}

	// Picks a random map index that has not been chosen yet
	public int generate(int i) {
		// Recurses until the drawn index points to a map not yet in Global.maps; i is the size of
		// allMaps, so the result lies in 0 to i-1.
		Random ran = new Random();
		int gn = ran.nextInt(i);
		if(Global.maps.contains(Global.allMaps.get(gn))) {
			return generate(i);
		}
		return gn;
	}

	@Override
	public void onDisable() {
		for (World w : Bukkit.getWorlds()) {
			WorldReset.resetMap(w.getName());
			for (Entity en : w.getEntities()) {
				if (!(en instanceof Player)) {
					en.remove();
				}
			}
		}
	}

	public static Chest_Manager getChestManager() {
		return chestManager;
	}

	public static Main getInstance() {
		return m;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			// Non-player senders are ignored, but the command still counts as handled.
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("fix")) {

			for (Player all : Bukkit.getOnlinePlayers()) {
				if (!spec.contains(all)) {
					// Hiding and then showing each non-spectator makes the server send that player
					// to the sender again, which redraws them.
					p.hidePlayer(all);
					p.showPlayer(all);
				}
			}

			p.sendMessage(pr + "§eAlle Spieler wurden gefixt");
			return true;
		}

		// False for other commands, so Bukkit shows the command's usage message.
		return false;
	}

}
