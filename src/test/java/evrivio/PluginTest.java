/*
 * Base for the plugin tests. clean empties the plugins folder before each test, start writes
 * Settings.yml and boots a fresh server, and the helpers write YAML spots, join players, advance
 * time and fire events. Plugin state is reached only through the running plugin's class loader, so
 * every reflective read or write needs a started server.
 */
package evrivio;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.Server;

/**
 * Runs the plugin as the stand-in server loads it; each start loads fresh plugin classes, whose
 * static state is read through reflection. SQL tests use the MariaDB that .ci/run starts.
 */
abstract class PluginTest {

	/**
	 * Same database, user and password that start writes into Settings.yml.
	 */
	static final String DB = "jdbc:mysql://localhost:3306/evrivio";

	Server server;

	@BeforeEach
	void clean() throws IOException {
		Path plugins = Path.of("plugins");
		if (Files.exists(plugins)) {
			try (Stream<Path> files = Files.walk(plugins)) {
				// Reverse order deletes files before the folders that hold them, so each directory
				// is empty by the time it is deleted.
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
	}

	@AfterEach
	void stop() {
		if (server != null) {
			server.stop();
		}
	}

	/** Starts a server with the stats in the test database, or with SQL off. */
	void start(boolean sql) throws Exception {
		// Stops any running server first, so a test can start twice.
		stop();
		yml("Settings.yml", "SQL.Enable", sql, "SQL.User", "evrivio", "SQL.Passwort", "evrivio", "SQL.Datenbank", "evrivio");
		server = new Server("world", "arena");
		server.start();
		// The table is emptied only after start, because connecting is what creates it when it is
		// missing.
		if (sql) {
			db("DELETE FROM SG_playerstats");
		}
	}

	/** The map Arena with spawns (i * 10, 70, 0), and the lobby, spectator, hologram and deathmatch spots. */
	static void arena(int spawns) throws IOException {
		// With spawns 2 this gives spawns (10,70,0) and (20,70,0) and deathmatch spots (3,80,50)
		// and (6,80,50), the N-th of each keyed by N.
		yml("Maps.yml", "Arena.Name", "Arena");
		for (int i = 1; i <= spawns; i++) {
			spot("Maps.yml", "Arena." + i, "arena", i * 10, 70, 0);
			spot("locs.yml", "Deatmatch." + i, "arena", i * 3, 80, 50);
		}
		spot("locs.yml", "Lobby", "world", 0, 64, 0);
		spot("locs.yml", "Spectator", "arena", 0, 100, 0);
		spot("locs.yml", "Hologram", "world", 5, 66, 5);
	}

	static void spot(String file, String path, String world, double x, double y, double z) throws IOException {
		yml(file, path + ".world", world, path + ".x", x, path + ".y", y, path + ".z", z);
	}

	static void yml(String file, Object... pathsAndValues) throws IOException {
		File f = new File("plugins/EvriVio", file);
		// Loads what the file already holds, or nothing if it is absent, then sets each path-value
		// pair, so repeated calls add keys to one file. An odd-length argument list fails on its
		// last key.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
		for (int i = 0; i < pathsAndValues.length; i += 2) {
			cfg.set((String) pathsAndValues[i], pathsAndValues[i + 1]);
		}
		cfg.save(f);
	}

	static YamlConfiguration load(String file) {
		return YamlConfiguration.loadConfiguration(new File("plugins/EvriVio", file));
	}

	Player join(String name, String... permissions) {
		Player p = new Player(name);
		// Permissions are added before the join so login and join handlers already see them.
		for (String permission : permissions) {
			p.addPermission(permission);
		}
		server.join(p);
		return p;
	}

	Player op(String name) {
		Player p = new Player(name);
		p.setOp(true);
		server.join(p);
		return p;
	}

	/** The players join and the lobby and warm-up run until the round is on. */
	Player[] round(String... names) throws Exception {
		for (String name : names) {
			join(name);
		}
		// 76 seconds covers the 61 of the lobby and the 15 of warm-up. The returned array follows
		// the server's order, which callers treat as join order.
		seconds(76);
		return Bukkit.getOnlinePlayers();
	}

	void seconds(int n) {
		// Twenty ticks per second.
		server.tick(20 * n);
	}

	<T extends Event> T fire(T event) {
		server.pluginManager.callEvent(event);
		return event;
	}

	void die(Player victim, Player killer) {
		victim.setKiller(killer);
		fire(new PlayerDeathEvent(victim, victim.getName() + " died"));
	}

	static Location at(String world, double x, double y, double z) {
		return new Location(Bukkit.getWorld(world), x, y, z);
	}

	static boolean told(Player p, String text) {
		// Matches substrings across every message received so far, so a text sent earlier still
		// counts.
		return p.getMessages().stream().anyMatch(m -> m.contains(text));
	}

	/** A static field of the running plugin, as "countdown.Game.counter". */
	Object get(String field) throws Exception {
		// Splits at the last dot, so countdown.Game.counter reads the public static counter of
		// evrivio.countdown.Game.
		int dot = field.lastIndexOf('.');
		return type(field.substring(0, dot)).getField(field.substring(dot + 1)).get(null);
	}

	void set(String field, Object value) throws Exception {
		int dot = field.lastIndexOf('.');
		type(field.substring(0, dot)).getField(field.substring(dot + 1)).set(null, value);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	Object state(String name) throws Exception {
		// Taken from the plugin's own enum class, so it equals the value stored in Main.status.
		return Enum.valueOf((Class) type("game.GameState"), name);
	}

	Class<?> type(String name) throws ClassNotFoundException {
		// Each start loads new plugin classes. Loading through the test's own class path would
		// reach a different class with separate statics.
		return server.plugin.getClass().getClassLoader().loadClass("evrivio." + name);
	}

	static void db(String sql, Object... params) throws SQLException {
		// Opens a fresh connection per call and binds parameters from index 1.
		try (Connection c = DriverManager.getConnection(DB, "evrivio", "evrivio");
				PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				st.setObject(i + 1, params[i]);
			}
			st.execute();
		}
	}

	static int stat(String player, String column) throws SQLException {
		try (Connection c = DriverManager.getConnection(DB, "evrivio", "evrivio");
				PreparedStatement st = c.prepareStatement("SELECT " + column + " FROM SG_playerstats WHERE Player = ?")) {
			st.setString(1, player);
			ResultSet rs = st.executeQuery();
			return rs.next() ? rs.getInt(1) : -1;
		}
	}
}
