// Stand-in (stubs/): the README's start. It does the server's part and no more, and prints what the players are told.
package standin;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.server.ServerListPingEvent;

import net.md_5.bungee.api.ChatColor;

/**
 * An op sets up a map, the server restarts, two players join, one votes, and the ticks run until
 * the round has started. Arguments, all or none: host, port, database, user and password of a
 * MySQL database for the stats; without them Settings.yml turns SQL off.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		File folder = new File("plugins/EvriVio");
		new File(folder, "Maps.yml").delete();
		File file = new File(folder, "Settings.yml");
		YamlConfiguration settings = YamlConfiguration.loadConfiguration(file);
		settings.set("SQL.Enable", args.length == 5);
		if (args.length == 5) {
			settings.set("SQL.Host", args[0]);
			settings.set("SQL.Port", Integer.parseInt(args[1]));
			settings.set("SQL.Datenbank", args[2]);
			settings.set("SQL.User", args[3]);
			settings.set("SQL.Passwort", args[4]);
		}
		settings.save(file);

		Server server = new Server("world", "arena");
		server.start();
		Player admin = new Player("Admin");
		admin.setOp(true);
		server.join(admin);
		admin.performCommand("SG setLobby");
		admin.performCommand("SG setHologram");
		admin.performCommand("SG createMap Arena");
		admin.teleport(new Location(Bukkit.getWorld("arena"), 10, 70, 0));
		admin.performCommand("SG setspawn Arena 1");
		admin.teleport(new Location(Bukkit.getWorld("arena"), -10, 70, 0));
		admin.performCommand("SG setspawn Arena 2");
		print(admin);
		server.stop();

		server.start();
		Player alex = new Player("Alex");
		Player sam = new Player("Sam");
		server.join(alex);
		server.join(sam);
		alex.performCommand("Vote 1");
		server.tick(20 * 80);
		print(alex);
		print(sam);
		ServerListPingEvent ping = new ServerListPingEvent("");
		server.pluginManager.callEvent(ping);
		System.out.println("Server list: " + ping.getMotd());
		server.stop();
	}

	private static void print(Player p) {
		System.out.println("== " + p.getName() + " was told:");
		for (String message : p.getMessages()) {
			System.out.println(ChatColor.stripColor(message));
		}
	}
}
