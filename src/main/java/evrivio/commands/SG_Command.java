/*
 * Handles the admin setup command and stores player positions as world name, x, y, z and optional
 * yaw and pitch in YAML files under plugins/EvriVio: locs.yml for single named points, Maps.yml
 * for per-map spawns, and Map.yml for the game name. onCommand dispatches first on the argument
 * count and then on the first argument, and the static getters turn saved points back into
 * Location objects. Each method reloads its file from disk and each setter saves at once, so
 * nothing is kept in memory between calls.
 */
package evrivio.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import evrivio.Main;
import evrivio.countdown.Lobby;
import evrivio.game.GameState;
import evrivio.sql.MySQL;

public class SG_Command implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		// Non-player senders are turned away first, because the subcommands read the sender's
		// position or message a Player.
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cDu bist kein Spieler!!!!11");
			return true;
		}

		// Maps.yml is loaded fresh on each call; createMap, delspawn and setspawn use it to test
		// whether a map exists, which is marked by a '<name>.Name' key.
		File file = new File("plugins/EvriVio", "Maps.yml");

		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		Player p = (Player) sender;

		if (!p.hasPermission("SG.admin")) {
			p.sendMessage(Main.pr + "§cKEINE RECHTE.");
			return true;
		}

		if (args.length == 0) {
			p.sendMessage("§a====" + Main.pr + " §6Commands §a====");
			p.sendMessage("§3/SG setLobby");
			p.sendMessage("§3/SG setSpectator");
			p.sendMessage("§3/SG createMap <MapName>");
			p.sendMessage("§3/SG setspawn <MapName> <anzahl>");
			p.sendMessage("§3/SG delspawn <MapName> <anzahl>");
			p.sendMessage("§3/SG start");
			p.sendMessage("§3/SG setHologram");
			p.sendMessage("§3/SG setDeathmatch <1-4>");
			p.sendMessage("§3/SG sql <on|off>");
		} else if (args.length == 1) {

			// The one-argument subcommands are separate ifs compared case-insensitively, so a name
			// that matches none of them sends nothing.
			if (args[0].equalsIgnoreCase("setHologram")) {
				// The hologram point is saved without yaw and pitch, while the lobby and spectator
				// points keep the player's facing.
				setLocation("Hologram", p.getLocation(), false);
				p.sendMessage(Main.pr + "Du hast den Hologram Spawn gesetzt.");
			}

			if (args[0].equalsIgnoreCase("setLobby")) {
				setLocation("Lobby", p.getLocation(), true);
				p.sendMessage(Main.pr + "Du hast den Lobby Spawn gesetzt.");
			}

			if (args[0].equalsIgnoreCase("setSpectator")) {
				setLocation("Spectator", p.getLocation(), true);
				p.sendMessage(Main.pr + "Du hast den Spectator Spawn gesetzt.");
			}

			// This only acts while the game is in LOBBY; in any other state nothing is sent.
			if (args[0].equalsIgnoreCase("start") && Main.status == GameState.LOBBY) {

				// The countdown is shortened to 13 only when it is higher: at 60 it becomes 13 and
				// the sender is told so, while at 10 it is left alone and the already-started
				// message follows.
				if (Lobby.LobbyCounter > 13) {
					Lobby.LobbyCounter = 13;
					p.sendMessage(Main.pr + "§aDu hast den Lobby Counter verkürtzt.");
					return true;
				}
				p.sendMessage("§cDu Runde ist bereits gestartet! #LetzeSekundeStart...");
			}
		} else if (args.length == 2) {

			if (args[0].equalsIgnoreCase("sql")) {
				String arg = args[1];

				if (arg.equalsIgnoreCase("on")) {

					// Whether the connection came up is judged from Main.sql after loadSettings
					// returns, so that call has to update the flag.
					if (!Main.sql) {
						p.sendMessage(Main.pr + "§3Lade MySQL Daten...");
						// SQL Daten updaten
						Main.getInstance().loadSettings(false);

						if (Main.sql) {
							p.sendMessage(Main.pr
									+ "§bDie Datenbank wurde erfolgreich verbunden.");
						} else {
							p.sendMessage(Main.pr
									+ "§bMit den Daten konnten nicht Verbunden werden. Bitte überprüfen.");
						}
					} else {
						p.sendMessage(Main.pr + "Der MySQL Dienst ist bereits an.");
					}
					return true;
				} else if (arg.equalsIgnoreCase("off")) {

					if (Main.sql) {
						p.sendMessage(Main.pr + "§3Deaktiviere MySQL...");

						// If close throws, the flag is not cleared and the sender gets the failure
						// message below.
						try {
							MySQL.close();
							Main.sql = false;
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (!Main.sql) {
							p.sendMessage(Main.pr + "§cDie Verbindung wurde unterbrochen.");
						} else {
							p.sendMessage(Main.pr
									+ "§bMit den Daten konnten nicht Verbunden werden. Bitte überprüfen.");
						}
					} else {
						p.sendMessage(Main.pr + "Der MySQL Dienst ist bereits aus.");
					}
					return true;
				} else {
					// Any other second argument gets this reply; the later checks in this branch
					// do not match 'sql', so nothing else runs.
					p.sendMessage(Main.pr + "Unbekanntes Argument.");
				}
			}

			if (args[0].equalsIgnoreCase("setDeathmatch")) {
				// The second argument is used as typed in the locs.yml key 'Deatmatch.<arg>', and
				// code that reads these points must use the same spelling.
				setLocation("Deatmatch." + args[1], p.getLocation(), true);
				p.sendMessage(Main.pr + "§aDeathmatch spawn §e" + args[1]
						+ "§a gesetzt!");
			}

			if (args[0].equalsIgnoreCase("createMap")) {

				// setMap records the name as GameName in Map.yml before the existence check, so it
				// runs even when the map already exists and no entry is created.
				setMap(args[1]);

				String mapName = args[1];

				if (!cfg.contains(mapName + ".Name")) {
					cfg.set(mapName + ".Name", mapName);
					try {
						cfg.save(file);
						p.sendMessage(Main.pr + "§3Du hast die Map §e" + mapName
								+ " §3erstellt.");
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					p.sendMessage(Main.pr + "Diese Map existiert bereits.");
				}
			}
		} else if (args.length == 3) {

			if (args[0].equalsIgnoreCase("delspawn")) {

				int anzahl = 0;
				String mapName = args[1];

				if (cfg.contains(mapName + ".Name")) {

					// A non-numeric count makes parseInt throw NumberFormatException out of
					// onCommand.
					anzahl = Integer.parseInt(args[2]);

					// Setting the section to null removes that spawn together with its world,
					// coordinates and direction.
					cfg.set(mapName + "." + anzahl, null);
					try {
						cfg.save(file);
					} catch (IOException e) {
						e.printStackTrace();
					}

					p.sendMessage(Main.pr + "Du hast den " + anzahl
							+ ". Spawn der Map " + mapName + " gelöscht.");
				} else {
					p.sendMessage(Main.pr + "Diese Map existiert nicht.");
				}
			}
			if (args[0].equalsIgnoreCase("setspawn")) {

				int anzahl = 0;
				String mapName = args[1];

				if (cfg.contains(mapName + ".Name")) {

					anzahl = Integer.parseInt(args[2]);

					// setMapLocation reloads and saves Maps.yml itself, so the cfg loaded above
					// serves only the existence check; for example, spawn 2 of map Arena lands
					// under 'Arena.2'.
					setMapLocation(mapName + "." + anzahl, p.getLocation(), true);
					p.sendMessage(Main.pr + "Du hast den " + anzahl
							+ ". Spawn der Map " + mapName + " gesetzt.");
				} else {
					p.sendMessage(Main.pr + "Diese Map existiert nicht.");
				}

			}

		}

		// Returning true in every case keeps Bukkit from printing the command's usage text.
		return true;
	}

	/**
	 * Writes the world name and x, y, z under path in Maps.yml, plus yaw and pitch when direction
	 * is true, and saves at once; an IOException is only printed.
	 */
	public void setMapLocation(String path, Location loc, boolean direction) {
		File file = new File("plugins/EvriVio", "Maps.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		cfg.set(path + ".world", loc.getWorld().getName());
		cfg.set(path + ".x", loc.getX());
		cfg.set(path + ".y", loc.getY());
		cfg.set(path + ".z", loc.getZ());

		if (direction) {
			cfg.set(path + ".yaw", loc.getYaw());
			cfg.set(path + ".pitch", loc.getPitch());
		}

		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when path is missing. Yaw and pitch are applied only when direction is true and
	 * stay 0 if they were never stored. The world is looked up by name, so Bukkit.getWorld gives
	 * null for a world that is not loaded.
	 */
	public static Location getMapLocation(String path, boolean direction) {
		Location loc = null;
		File file = new File("plugins/EvriVio", "Maps.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if (cfg.contains(path)) {
			String w; // World
			double x;
			double y;
			double z;
			double yaw = 0;
			double pitch = 0;

			w = cfg.getString(path + ".world");
			x = cfg.getDouble(path + ".x");
			y = cfg.getDouble(path + ".y");
			z = cfg.getDouble(path + ".z");

			if (cfg.contains(path + ".yaw")) {
				yaw = cfg.getDouble(path + ".yaw");
				pitch = cfg.getDouble(path + ".pitch");
			}

			loc = new Location(Bukkit.getWorld(w), x, y, z);
			if (direction) {
				loc.setYaw(((float) yaw));
				loc.setPitch(((float) pitch));
			}
			return loc;
		}
		return null;
	}

	public void setLocation(String path, Location loc, boolean direction) {
		File file = new File("plugins/EvriVio", "locs.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		cfg.set(path + ".world", loc.getWorld().getName());
		cfg.set(path + ".x", loc.getX());
		cfg.set(path + ".y", loc.getY());
		cfg.set(path + ".z", loc.getZ());

		if (direction) {
			cfg.set(path + ".yaw", loc.getYaw());
			cfg.set(path + ".pitch", loc.getPitch());
		}

		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Counterpart of getMapLocation for locs.yml, with the same null, yaw/pitch and world
	 * handling.
	 */
	public static Location getLocation(String path, boolean direction) {
		Location loc = null;
		File file = new File("plugins/EvriVio", "locs.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if (cfg.contains(path)) {
			String w; // World
			double x;
			double y;
			double z;
			double yaw = 0;
			double pitch = 0;

			w = cfg.getString(path + ".world");
			x = cfg.getDouble(path + ".x");
			y = cfg.getDouble(path + ".y");
			z = cfg.getDouble(path + ".z");

			if (cfg.contains(path + ".yaw")) {
				yaw = cfg.getDouble(path + ".yaw");
				pitch = cfg.getDouble(path + ".pitch");
			}

			loc = new Location(Bukkit.getWorld(w), x, y, z);
			if (direction) {
				loc.setYaw(((float) yaw));
				loc.setPitch(((float) pitch));
			}
			return loc;
		}
		return null;
	}

	public static void setMap(String name) {
		// Map.yml is a separate file from Maps.yml and holds only the GameName key.
		File file = new File("plugins/EvriVio", "Map.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		cfg.set("GameName", name);

		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the stored GameName, or null when none is set, and writes the file back after
	 * reading it.
	 */
	public static String getMap() {
		File file = new File("plugins/EvriVio", "Map.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		String rs = cfg.getString("GameName");

		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return rs;
	}

}
