/*
 * Covers a running round: round() joins players and waits out lobby and warm-up. Tests then force
 * timers through reflected fields, fire events by hand and check cancellation, messages and
 * teleports. Players who join after the start act as spectators, so most rules are checked for
 * both a living player and a spectator.
 */
package evrivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

/** The round: warm-up, clock, deathmatch, deaths, leaving, and the rules while it runs. */
class RoundTest extends PluginTest {

	@Test
	void warmUpHoldsPlayersOnTheirSpawnThenStartsTheRound() throws Exception {
		arena(2);
		start(false);
		Player a = join("A");
		join("B");
		// At 61 seconds the warm-up holds A, so a move away from the spawn is undone back to
		// (10,70,0).
		seconds(61);
		a.teleport(at("arena", 30, 70, 30));
		fire(new PlayerMoveEvent(a));
		assertEquals(at("arena", 10, 70, 0), a.getLocation());
		seconds(15);
		assertEquals(state("INGAME"), get("Main.status"));
		assertTrue(told(a, "Das Spiel ist gestartet."));
	}

	@Test
	void gameClockShowsTheTimeLeftAndStartsTheDeathmatch() throws Exception {
		arena(2);
		start(false);
		Player a = round("A", "B")[0];
		set("countdown.Game.counter", 125);
		// The counter, forced to 125, shows as 2:5: minutes, then seconds without zero padding.
		seconds(1);
		assertEquals("§3EvriVio", a.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getDisplayName());
		assertTrue(a.getScoreboard().getEntries().contains("  §e2:5"));
		set("countdown.Game.counter", 0);
		// With the counter at zero, the next second switches the deathmatch on.
		seconds(1);
		assertEquals(true, get("countdown.Deathmatch.aktiv"));
	}

	@Test
	void deathmatchSendsPlayersToTheirSpotsAfterSixtySeconds() throws Exception {
		arena(2);
		start(false);
		Player[] p = round("A", "B");
		set("countdown.Game.counter", 0);
		// After the clock hits zero the deathmatch waits: it has not begun at 59 seconds and has
		// begun by 61. Each player is then at its numbered spot, (3,80,50) and then (6,80,50).
		seconds(59);
		assertFalse(told(p[0], "Das Deathmatch beginnt!"));
		seconds(2);
		assertTrue(told(p[0], "Das Deathmatch beginnt!"));
		assertEquals(at("arena", 3, 80, 50), p[0].getLocation());
		assertEquals(at("arena", 6, 80, 50), p[1].getLocation());
	}

	@Test
	void deathsAtFourAndThreeAliveStartOneCountdown() throws Exception {
		arena(5);
		start(false);
		Player[] p = round("A", "B", "C", "D", "E");
		// Five are alive, and the two deaths leave four and then three.
		die(p[4], null);
		die(p[3], null);
		assertTrue(told(p[0], "§e3§3 verbleibende Spieler"));
		// Ten seconds later the countdown reads 50 and has never read 40, so only one countdown is
		// running.
		seconds(10);
		assertTrue(told(p[0], "Das Deathmatch beginnt in §e50"));
		assertFalse(told(p[0], "Das Deathmatch beginnt in §e40"));
	}

	@Test
	void lastOneAliveWinsAndTheServerRestarts() throws Exception {
		arena(2);
		start(false);
		Player[] p = round("A", "B");
		// A kills B. B becomes a spectator, the kill is announced, and as last alive A wins and
		// the state turns to RESTART.
		die(p[1], p[0]);
		assertTrue(((List<?>) get("Main.spec")).contains(p[1]));
		assertTrue(told(p[0], "§6B §3wurde von A §3getötet!"));
		assertTrue(told(p[1], "A§e hat die §6EvriVio §egewonnen"));
		assertEquals(state("RESTART"), get("Main.status"));
		// 15 seconds later the restart countdown reaches 10, the test server answers the hub
		// command as unknown, and the plugin is disabled.
		seconds(15);
		assertTrue(told(p[0], "Der Server startet in §e10"));
		assertTrue(told(p[0], "Unknown command: hub"));
		assertFalse(server.pluginManager.isPluginEnabled(server.plugin));
		// A second round shows that a death with no killer also ends the game.
		start(false);
		p = round("A", "B");
		die(p[1], null);
		assertTrue(told(p[1], "A§e hat die §6EvriVio §egewonnen"));
		assertEquals(state("RESTART"), get("Main.status"));
	}

	@Test
	void quitAndKickCountLikeDeaths() throws Exception {
		// Three spawns and four joins. D leaves in the lobby, which gives only a leave message.
		arena(3);
		start(false);
		Player a = join("A");
		join("B");
		Player c = join("C");
		Player d = join("D");
		seconds(1);
		server.quit(d);
		assertTrue(told(a, "§7> §aD §chat das Spiel verlassen."));
		seconds(76);
		// E and F join mid-round, so they are spectators: their leaving or being kicked counts as
		// no death and starts no deathmatch.
		server.quit(join("E"));
		server.kick(join("F"));
		assertFalse(told(a, "§6E §3ist gestorben"));
		assertEquals(false, get("countdown.Deathmatch.aktiv"));
		// C, a living player, quitting is announced as a death and drops C from the alive list.
		// Kicking B then leaves A the winner.
		server.quit(c);
		assertTrue(told(a, "§6C §3ist gestorben"));
		assertFalse(((List<?>) get("Global.alive")).contains("C"));
		server.kick(Bukkit.getPlayerExact("B"));
		assertTrue(told(a, "A§e hat die §6EvriVio §egewonnen"));
		assertEquals(state("RESTART"), get("Main.status"));
		seconds(15);
		assertTrue(told(a, "Der Server startet in §e10"));
		start(false);
		// In a fresh two-player round, a single quit ends it.
		Player[] p = round("A", "B");
		server.quit(p[1]);
		assertTrue(told(p[0], "A§e hat die §6EvriVio §egewonnen"));
		seconds(15);
		assertTrue(told(p[0], "Der Server startet in §e10"));
	}

	@Test
	void chestLootIsKeptAndOnlyGivenInTheRound() throws Exception {
		arena(2);
		start(false);
		Player a = join("A");
		Player b = join("B");
		Block chest = Bukkit.getWorld("arena").getBlockAt(1, 70, 1);
		chest.setType(Material.CHEST);
		// In the lobby a chest click is cancelled and opens nothing.
		assertTrue(fire(new PlayerInteractEvent(a, Action.RIGHT_CLICK_BLOCK, chest)).isCancelled());
		assertNull(a.getOpenInventory());
		seconds(76);
		// In the round the click is still cancelled, but the plugin opens its own filled chest
		// inventory instead.
		assertTrue(fire(new PlayerInteractEvent(a, Action.RIGHT_CLICK_BLOCK, chest)).isCancelled());
		Inventory loot = a.getOpenInventory();
		assertEquals("§8Truhe", loot.getName());
		assertTrue(Arrays.stream(loot.getContents()).anyMatch(i -> i != null));
		fire(new PlayerInteractEvent(b, Action.RIGHT_CLICK_BLOCK, chest));
		// B opening the same chest gets the very same inventory object, so loot is kept per chest.
		assertSame(loot, b.getOpenInventory());
	}

	@Test
	void compassPointsAtTheNearestPlayer() throws Exception {
		arena(3);
		start(false);
		Player[] p = round("A", "B", "C");
		p[0].getInventory().setItem(0, new ItemStack(Material.COMPASS));
		// From A at x 10, B at x 20 is 10 blocks away and C at x 30 is 20. The compass picks the
		// nearest living player and reports the distance.
		fire(new PlayerInteractEvent(p[0], Action.RIGHT_CLICK_AIR, null));
		assertEquals(p[1].getLocation(), p[0].getCompassTarget());
		assertTrue(told(p[0], "§aB 10 §6Blöcke"));
		die(p[1], null);
		// Once B is dead, the compass skips B and targets C.
		fire(new PlayerInteractEvent(p[0], Action.RIGHT_CLICK_AIR, null));
		assertEquals(p[2].getLocation(), p[0].getCompassTarget());
		assertTrue(told(p[0], "§aC 20 §6Blöcke"));
	}

	@Test
	void spectatorIsHiddenAndFliesWithATeleporterToTheLiving() throws Exception {
		arena(2);
		start(false);
		Player[] p = round("A", "B");
		Player c = join("C");
		assertTrue(told(c, "Du bist jetzt Spectator."));
		assertFalse(p[0].canSee(c));
		assertTrue(c.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertTrue(c.isFlying());
		assertEquals(at("arena", 0, 100, 0), c.getLocation());
		assertEquals("§aTeleporter", c.getItemInHand().getItemMeta().getDisplayName());
		// A right-click with the teleporter opens a menu of the living, with B's head in slot 1.
		// Clicking it puts C three blocks above B, at (20,73,0).
		fire(new PlayerInteractEvent(c, Action.RIGHT_CLICK_AIR, null));
		Inventory heads = c.getOpenInventory();
		assertEquals("§aTeleporter", heads.getName());
		assertEquals("§eB", heads.getItem(1).getItemMeta().getDisplayName());
		fire(new InventoryClickEvent(c, heads, heads.getItem(1)));
		assertEquals(at("arena", 20, 73, 0), c.getLocation());
	}

	@Test
	void buildBreakChatAndItemRules() throws Exception {
		arena(2);
		start(false);
		Player a = join("A");
		Player builder = join("Builder", "EvriVio.LobbyBuild");
		Block block = Bukkit.getWorld("world").getBlockAt(0, 63, 0);
		// In the lobby only EvriVio.LobbyBuild lets a player place blocks, and breaking is refused
		// even then.
		assertTrue(fire(new BlockPlaceEvent(block, a)).isCancelled());
		assertFalse(fire(new BlockPlaceEvent(block, builder)).isCancelled());
		assertTrue(fire(new BlockBreakEvent(block, builder)).isCancelled());
		seconds(76);
		Player c = join("C");
		block.setType(Material.LEAVES);
		// In the round leaves can be broken but a chest cannot, the build permission no longer
		// helps, and a cake block may be placed.
		assertFalse(fire(new BlockBreakEvent(block, a)).isCancelled());
		block.setType(Material.CHEST);
		assertTrue(fire(new BlockBreakEvent(block, a)).isCancelled());
		assertTrue(fire(new BlockPlaceEvent(block, builder)).isCancelled());
		block.setType(Material.CAKE_BLOCK);
		assertFalse(fire(new BlockPlaceEvent(block, a)).isCancelled());
		// A percent sign in chat comes through unchanged in the formatted line other players
		// receive.
		server.chat(a, "50% mehr");
		assertTrue(told(builder, "§7[§6SG§7] §9A§8> §f50% mehr"));
		// A spectator's chat is cancelled. It is shown back to the spectator with a cross mark but
		// not to A.
		assertTrue(fire(new PlayerChatEvent(c, "buh")).isCancelled());
		assertTrue(told(c, "§c† §7[§6SG§7] §9C§8> §fbuh"));
		assertFalse(told(a, "buh"));
		// Spectators may not eat, pick up or drop items, but a living player may drop.
		assertTrue(fire(new PlayerItemConsumeEvent(c)).isCancelled());
		assertTrue(fire(new PlayerPickupItemEvent(c)).isCancelled());
		assertTrue(fire(new PlayerDropItemEvent(c)).isCancelled());
		assertFalse(fire(new PlayerDropItemEvent(a)).isCancelled());
	}

	@Test
	void onlyLivingPlayersHurtEachOtherInTheRound() throws Exception {
		arena(2);
		start(false);
		Player a = join("A");
		Player b = join("B");
		seconds(1);
		assertTrue(fire(new EntityDamageByEntityEvent(a, b, 2)).isCancelled());
		seconds(75);
		Player c = join("C");
		// In the round living players hurt each other, but a spectator neither deals nor takes
		// damage, including damage with no attacker.
		assertFalse(fire(new EntityDamageByEntityEvent(a, b, 2)).isCancelled());
		assertTrue(fire(new EntityDamageByEntityEvent(c, a, 2)).isCancelled());
		assertTrue(fire(new EntityDamageByEntityEvent(a, c, 2)).isCancelled());
		assertFalse(fire(new EntityDamageEvent(a, 2)).isCancelled());
		assertTrue(fire(new EntityDamageEvent(c, 2)).isCancelled());
	}

	@Test
	void hungerOnlyInTheRoundAndOnlyPigsCowsAndSheepSpawn() throws Exception {
		arena(2);
		start(false);
		Player a = join("A");
		join("B");
		// Hunger is cancelled in the lobby. Of the spawns tried, pigs, cows and sheep pass and a
		// plain living entity is cancelled.
		assertTrue(fire(new FoodLevelChangeEvent(a)).isCancelled());
		Location l = at("world", 1, 64, 1);
		assertFalse(fire(new CreatureSpawnEvent(new Pig(l))).isCancelled());
		assertFalse(fire(new CreatureSpawnEvent(new Cow(l))).isCancelled());
		assertFalse(fire(new CreatureSpawnEvent(new Sheep(l))).isCancelled());
		assertTrue(fire(new CreatureSpawnEvent(new LivingEntity(l))).isCancelled());
		seconds(76);
		// In the round hunger applies to a living player but not to a spectator.
		assertFalse(fire(new FoodLevelChangeEvent(a)).isCancelled());
		assertTrue(fire(new FoodLevelChangeEvent(join("C"))).isCancelled());
	}

	@Test
	void respawnInTheLobbyOrAsSpectatorAndWorldChangeClearsTheBossBar() throws Exception {
		arena(2);
		start(false);
		Player a = join("A");
		Player b = join("B");
		assertEquals(at("world", 0, 64, 0), fire(new PlayerRespawnEvent(a, null)).getRespawnLocation());
		seconds(76);
		die(b, a);
		// A player killed in the round respawns at the spectator spot as a spectator.
		assertEquals(at("arena", 0, 100, 0), fire(new PlayerRespawnEvent(b, null)).getRespawnLocation());
		assertTrue(told(b, "Du bist jetzt Spectator."));
		// A horse is put in the plugin's bar map under A's name, and A changing worlds removes
		// that entity.
		Entity bar = Bukkit.getWorld("arena").spawnEntity(a.getLocation(), EntityType.HORSE);
		@SuppressWarnings("unchecked")
		Map<String, Entity> bars = (Map<String, Entity>) get("utils.BossHealth.bars");
		bars.put("A", bar);
		fire(new PlayerChangedWorldEvent(a));
		assertFalse(bar.isValid());
		assertNotNull(a.getLocation());
	}
}
