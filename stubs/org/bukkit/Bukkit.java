// Stand-in (stubs/) for Bukkit's static entry point, written from EvriVio's calls: it hands on to the running stand-in server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

import standin.Server;

public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server running) {
		server = running;
	}

	public static Player[] getOnlinePlayers() {
		return server.players.toArray(new Player[0]);
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static List<World> getWorlds() {
		return new ArrayList<>(server.worlds);
	}

	public static World getWorld(String name) {
		for (World w : server.worlds) {
			if (w.getName().equals(name)) {
				return w;
			}
		}
		return null;
	}

	public static boolean unloadWorld(World world, boolean save) {
		return server.unloadWorld(world, save);
	}

	public static ScoreboardManager getScoreboardManager() {
		return new ScoreboardManager();
	}

	/**
	 * Every online player gets the message here, unlike Bukkit, which sends it only to holders of
	 * the user broadcast permission.
	 */
	public static int broadcastMessage(String message) {
		for (Player p : server.players) {
			p.sendMessage(message);
		}
		server.console.sendMessage(message);
		return server.players.size();
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}

	public static OfflinePlayer getOfflinePlayer(final String name) {
		Player online = getPlayerExact(name);
		if (online != null) {
			return online;
		}
		return new OfflinePlayer() {
			public String getName() {
				return name;
			}
		};
	}

	public static Player getPlayerExact(String name) {
		for (Player p : server.players) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	public static PluginCommand getPluginCommand(String name) {
		return server.getCommand(name);
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatchCommand(sender, commandLine);
	}

	/**
	 * The owner is dropped in this stub, unlike Bukkit, whose inventory keeps it as its holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static void shutdown() {
		server.stop();
	}
}
