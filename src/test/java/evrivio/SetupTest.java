/*
 * Covers start-up, Settings.yml defaults, stop and the SG admin commands. Each test boots a
 * server, usually through start, acts as console, plain player or operator, and checks messages,
 * the written YAML files and reflected plugin fields.
 */
package evrivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import standin.Server;

/** Start, settings, stop and the admin's commands. */
class SetupTest extends PluginTest {

	@Test
	void startOffersFiveOfAllMapsInTheLobby() throws Exception {
		// Seven maps are written once. Fifteen fresh starts must each offer five distinct maps,
		// and across all runs all seven must appear.
		for (int i = 1; i <= 7; i++) {
			yml("Maps.yml", "Map" + i + ".Name", "Map" + i);
		}
		Set<String> offered = new HashSet<>();
		for (int run = 0; run < 15; run++) {
			start(false);
			assertEquals(state("LOBBY"), get("Main.status"));
			// Every start is in LOBBY with auto-save off in the arena world.
			assertFalse(Bukkit.getWorld("arena").isAutoSave());
			Player p = join("P");
			p.performCommand("Vote");
			Set<String> now = new HashSet<>();
			for (String m : p.getMessages()) {
				Matcher name = Pattern.compile("\\d\\. (\\S+) Votes").matcher(m);
				if (name.find()) {
					now.add(name.group(1));
				}
			}
			assertEquals(5, now.size());
			offered.addAll(now);
		}
		assertEquals(7, offered.size());
	}

	@Test
	void settingsAreWrittenWithDefaultsAndAFailedConnectionDisablesThePlugin() throws Exception {
		// Bypasses start, so no Settings.yml exists. The plugin writes its defaults, fails to
		// connect with their placeholder login and disables itself.
		server = new Server("world");
		server.start();
		YamlConfiguration cfg = load("Settings.yml");
		assertTrue(cfg.getBoolean("SQL.Enable"));
		assertEquals("localhost", cfg.getString("SQL.Host"));
		assertEquals(3306, cfg.getInt("SQL.Port"));
		assertEquals("datenbank", cfg.getString("SQL.Datenbank"));
		assertEquals("user", cfg.getString("SQL.User"));
		assertEquals("passwort", cfg.getString("SQL.Passwort"));
		assertFalse(server.pluginManager.isPluginEnabled(server.plugin));
	}

	@Test
	void sqlSettingsConnectAndCreateTheTable() throws Exception {
		// With the table dropped, a SQL start must recreate it: the lookup then finds no row and
		// returns -1 instead of failing.
		db("DROP TABLE IF EXISTS SG_playerstats");
		start(true);
		assertEquals(true, get("Main.sql"));
		assertEquals(-1, stat("Nobody", "Punkte"));
	}

	@Test
	void stopResetsTheWorldsAndRemovesEntities() throws Exception {
		start(false);
		World arena = Bukkit.getWorld("arena");
		arena.getBlockAt(1, 70, 1).setType(Material.CHEST);
		Entity horse = arena.spawnEntity(at("arena", 1, 71, 1), EntityType.HORSE);
		// Stopping removes the horse, and after a new start the chest block is gone because the
		// world was not saved.
		server.stop();
		assertFalse(horse.isValid());
		server.start();
		assertEquals(Material.AIR, Bukkit.getWorld("arena").getBlockAt(1, 70, 1).getType());
	}

	@Test
	void adminSetsSpotsMapsAndSpawns() throws Exception {
		start(false);
		Player admin = op("Admin");
		admin.performCommand("SG");
		assertTrue(told(admin, "/SG setspawn <MapName> <anzahl>"));
		// Every set command stores the admin's current spot, so each saved entry has world arena
		// and z 7.
		admin.teleport(at("arena", 5, 70, 7));
		for (String c : new String[] { "setLobby", "setSpectator", "setHologram", "setDeathmatch 2", "createMap Arena", "setspawn Arena 3" }) {
			admin.performCommand("SG " + c);
		}
		YamlConfiguration locs = load("locs.yml");
		for (String spot : new String[] { "Lobby", "Spectator", "Hologram", "Deatmatch.2" }) {
			assertEquals("arena", locs.getString(spot + ".world"));
			assertEquals(7.0, locs.getDouble(spot + ".z"));
		}
		assertEquals("Arena", load("Maps.yml").getString("Arena.Name"));
		assertEquals(5.0, load("Maps.yml").getDouble("Arena.3.x"));
		// delspawn removes the whole key for that spawn.
		admin.performCommand("SG delspawn Arena 3");
		assertFalse(load("Maps.yml").contains("Arena.3"));
		assertTrue(told(admin, "Du hast den 3. Spawn der Map Arena gelöscht."));
	}

	@Test
	void adminCommandsAreRefused() throws Exception {
		start(false);
		// The console is refused as not a player, and a plain player lacks rights and writes
		// nothing. An operator is refused for an unknown map or a second createMap.
		server.dispatchCommand(server.console, "SG setLobby");
		assertTrue(server.console.getMessages().contains("§cDu bist kein Spieler!!!!11"));
		Player p = join("P");
		p.performCommand("sg setLobby");
		assertTrue(told(p, "KEINE RECHTE"));
		assertFalse(load("locs.yml").contains("Lobby"));
		Player admin = op("Admin");
		admin.performCommand("SG setspawn Nowhere 1");
		assertTrue(told(admin, "Diese Map existiert nicht."));
		admin.performCommand("SG createMap Arena");
		admin.performCommand("SG createMap Arena");
		assertTrue(told(admin, "Diese Map existiert bereits."));
	}

	@Test
	void startCutsTheLobbyCountdownOnce() throws Exception {
		start(false);
		Player admin = op("Admin");
		join("B");
		// With two players in and one second gone, SG start cuts the lobby counter to 13, and a
		// second start is refused.
		seconds(1);
		admin.performCommand("SG start");
		assertTrue(told(admin, "Du hast den Lobby Counter verkürtzt."));
		assertEquals(13, get("countdown.Lobby.LobbyCounter"));
		admin.performCommand("SG start");
		assertTrue(told(admin, "Du Runde ist bereits gestartet!"));
	}

	@Test
	void sqlIsTurnedOffAndOn() throws Exception {
		// Starting with SQL connected, each on/off command is tried twice in both states, and an
		// unknown argument is rejected.
		start(true);
		Player admin = op("Admin");
		admin.performCommand("SG sql on");
		assertTrue(told(admin, "Der MySQL Dienst ist bereits an."));
		admin.performCommand("SG sql off");
		assertTrue(told(admin, "Die Verbindung wurde unterbrochen."));
		assertEquals(false, get("Main.sql"));
		admin.performCommand("SG sql off");
		assertTrue(told(admin, "Der MySQL Dienst ist bereits aus."));
		admin.performCommand("SG sql on");
		assertTrue(told(admin, "Die Datenbank wurde erfolgreich verbunden."));
		assertEquals(true, get("Main.sql"));
		admin.performCommand("SG sql an");
		assertTrue(told(admin, "Unbekanntes Argument."));
	}

	@Test
	void sqlOnWithBadSettingsTellsTheOpsAndKeepsThePluginOn() throws Exception {
		start(false);
		Player admin = op("Admin");
		// Enable and a wrong password are written after start, so only sql on meets them. The
		// failure is reported to operators and, unlike at start-up, the plugin stays enabled.
		yml("Settings.yml", "SQL.Enable", true, "SQL.Passwort", "falsch");
		admin.performCommand("SG sql on");
		assertTrue(told(admin, "Bitte trage die MySQL Daten richtig ein"));
		assertTrue(told(admin, "Mit den Daten konnten nicht Verbunden werden."));
		assertTrue(server.pluginManager.isPluginEnabled(server.plugin));
	}
}
