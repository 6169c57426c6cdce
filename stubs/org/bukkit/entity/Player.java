// Stand-in (stubs/) for a Bukkit player: what the plugin sets on a player can be read back, and what it is told is kept.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends HumanEntity implements OfflinePlayer, CommandSender {

	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();
	private final Set<Player> hidden = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op;
	private Inventory openInventory;
	private Scoreboard scoreboard;
	private Location compassTarget;
	private GameMode gameMode;
	private boolean allowFlight;
	private boolean flying;
	private int foodLevel = 20;
	private int level;
	private float exp;
	private float fallDistance;

	/**
	 * A player with no location yet: the server places it when it logs in.
	 */
	public Player(String name) {
		super(null);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	/**
	 * Ops hold every permission.
	 */
	public boolean hasPermission(String permission) {
		// Ops pass every check here, unlike Bukkit, where a permission set false or defaulting to
		// not-op is denied to ops.
		return op || permissions.contains(permission);
	}

	/**
	 * The server's part: a permission given to this player.
	 */
	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean value) {
		flying = value;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public void setFallDistance(float distance) {
		fallDistance = distance;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public Location getCompassTarget() {
		return compassTarget;
	}

	public void setCompassTarget(Location loc) {
		compassTarget = loc;
	}

	/**
	 * Nothing is heard here.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	/**
	 * The hand holds the first slot; an empty hand holds air.
	 */
	public ItemStack getItemInHand() {
		// Bukkit reads whichever hotbar slot is selected, not a fixed one.
		ItemStack item = inventory.getItem(0);
		return item != null ? item : new ItemStack(Material.AIR);
	}

	public boolean performCommand(String command) {
		return Bukkit.dispatchCommand(this, command);
	}

	public void kickPlayer(String message) {
		// The message is dropped here, unlike Bukkit, which shows it to the player as the kick
		// reason.
		Bukkit.getServer().kick(this);
	}
}
