// Stand-in (stubs/) for the Minecraft server that runs the plugin: plain, it only does the host's part.
package standin;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Starts with named worlds and the plugin that plugin.yml names, lets players log in, join, quit
 * and be kicked, dispatches commands and ticks the scheduler. Each start loads the plugin's
 * classes anew, as a restarted server would.
 */
public class Server {

	public final List<World> worlds = new ArrayList<>();
	public final List<Player> players = new ArrayList<>();
	public final List<PluginCommand> commands = new ArrayList<>();
	public final PluginManager pluginManager = new PluginManager();
	public final BukkitScheduler scheduler = new BukkitScheduler();
	public final ConsoleCommandSender console = new ConsoleCommandSender();
	/**
	 * Fixed here; a real server reads max-players from server.properties.
	 */
	private final int maxPlayers = 24;
	public JavaPlugin plugin;
	private final String[] worldNames;
	private final Map<String, Map<String, Material>> savedWorlds = new HashMap<>();

	public Server(String... worldNames) {
		this.worldNames = worldNames;
	}

	/**
	 * Loads the worlds as last saved, reads plugin.yml, loads its main class and enables it.
	 */
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Bukkit.setServer(this);
		for (String name : worldNames) {
			if (!savedWorlds.containsKey(name)) {
				savedWorlds.put(name, new HashMap<String, Material>());
			}
			worlds.add(new World(name, savedWorlds.get(name)));
		}
		URL descriptor = Server.class.getClassLoader().getResource("plugin.yml");
		Map<String, Object> yml;
		try (InputStream in = descriptor.openStream()) {
			yml = (Map<String, Object>) new Yaml().load(in);
		}
		String main = (String) yml.get("main");
		ClassLoader loader = new PluginLoader(new URL(descriptor, "."), main.substring(0, main.lastIndexOf('.') + 1));
		plugin = (JavaPlugin) loader.loadClass(main).newInstance();
		for (Map.Entry<String, Object> e : ((Map<String, Object>) yml.get("commands")).entrySet()) {
			Object aliases = ((Map<String, Object>) e.getValue()).get("aliases");
			commands.add(new PluginCommand(e.getKey(), aliases != null ? (List<String>) aliases : new ArrayList<String>(), plugin));
		}
		pluginManager.enablePlugin(plugin);
	}

	/**
	 * Disables the plugin, saves the worlds still loaded and lets everyone go.
	 */
	public void stop() {
		pluginManager.disablePlugin(plugin);
		for (World w : new ArrayList<>(worlds)) {
			unloadWorld(w, true);
		}
		// Players go without a quit event here; a real server disconnects each one on shutdown,
		// firing PlayerQuitEvent.
		players.clear();
		commands.clear();
	}

	public boolean unloadWorld(World world, boolean save) {
		if (save) {
			world.save();
		}
		return worlds.remove(world);
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}

	/**
	 * The player logs in at the first world's spawn, refused as full at maxPlayers unless a handler
	 * allows it; unless refused, it is online and joins.
	 */
	public PlayerLoginEvent join(Player player) {
		player.teleport(new Location(worlds.get(0), 0, 64, 0));
		PlayerLoginEvent login = new PlayerLoginEvent(player);
		if (players.size() >= maxPlayers) {
			login.disallow(PlayerLoginEvent.Result.KICK_FULL, "The server is full!");
		}
		pluginManager.callEvent(login);
		if (login.getResult() == PlayerLoginEvent.Result.ALLOWED) {
			players.add(player);
			PlayerJoinEvent join = new PlayerJoinEvent(player, player.getName() + " joined the game");
			pluginManager.callEvent(join);
			broadcast(join.getJoinMessage());
		}
		return login;
	}

	public void quit(Player player) {
		PlayerQuitEvent quit = new PlayerQuitEvent(player, player.getName() + " left the game");
		pluginManager.callEvent(quit);
		players.remove(player);
		broadcast(quit.getQuitMessage());
	}

	/**
	 * What the kicked player is shown is not kept here.
	 */
	public void kick(Player player) {
		PlayerKickEvent kick = new PlayerKickEvent(player, player.getName() + " left the game");
		pluginManager.callEvent(kick);
		// A real server also fires PlayerQuitEvent after a kick; this one fires only the kick
		// event.
		players.remove(player);
		broadcast(kick.getLeaveMessage());
	}

	/**
	 * Unless cancelled, the line is sent to everyone in the event's format.
	 */
	public void chat(Player player, String message) {
		PlayerChatEvent chat = new PlayerChatEvent(player, message);
		pluginManager.callEvent(chat);
		if (!chat.isCancelled()) {
			broadcast(String.format(chat.getFormat(), player.getDisplayName(), chat.getMessage()));
		}
	}

	private void broadcast(String message) {
		if (message != null) {
			Bukkit.broadcastMessage(message);
		}
	}

	/**
	 * Finds the command by name or alias, ignoring case; what the plugin does not declare is
	 * unknown here. A command that throws is reported.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		try {
			return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			return false;
		}
	}

	public PluginCommand getCommand(String label) {
		for (PluginCommand c : commands) {
			if (c.getName().equalsIgnoreCase(label)) {
				return c;
			}
			for (String alias : c.getAliases()) {
				if (alias.equalsIgnoreCase(label)) {
					return c;
				}
			}
		}
		return null;
	}

	/**
	 * Loads the classes of the plugin's package itself, and the rest from the server.
	 */
	private static class PluginLoader extends URLClassLoader {

		private final String pluginPackage;

		PluginLoader(URL folder, String pluginPackage) {
			super(new URL[] { folder }, Server.class.getClassLoader());
			this.pluginPackage = pluginPackage;
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (!name.startsWith(pluginPackage)) {
				return super.loadClass(name, resolve);
			}
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c == null) {
					c = findClass(name);
				}
				if (resolve) {
					resolveClass(c);
				}
				return c;
			}
		}
	}
}
