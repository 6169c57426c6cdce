/*
 * Drives the lobby on the test server: tests write map and spot files, start the plugin, join
 * players, advance whole seconds, then check messages, locations, inventories and reflected
 * fields. With two players in, the map is announced 49 seconds after the second join and warm-up
 * begins at 61.
 */
package evrivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** Votes, the lobby countdown, joining, logging in and the server list. */
class LobbyTest extends PluginTest {

	@Test
	void voteListsTheMapsAndCountsAVote() throws Exception {
		arena(2);
		start(false);
		Player a = join("A");
		// The bare command lists the offered maps, and the lower-case vote below shows that case
		// does not matter.
		a.performCommand("Vote");
		assertTrue(told(a, "1. Arena Votes: 0"));
		a.performCommand("vote 1");
		assertTrue(told(a, "Diese hat jetzt §a1 §6Stimmen."));
	}

	@Test
	void voteIsRefusedTwiceOutOfRangeAndWhenOver() throws Exception {
		arena(2);
		start(false);
		Player a = join("A");
		join("B");
		// B joins only so the lobby countdown runs. A then meets each refusal in turn: a repeat
		// vote, a non-number, and 2 when only one map is offered.
		a.performCommand("Vote 1");
		a.performCommand("Vote 1");
		assertTrue(told(a, "Du kannst nur einmal Voten."));
		a.performCommand("Vote eins");
		assertTrue(told(a, "Das ist keine gültige Zahl."));
		a.performCommand("Vote 2");
		assertTrue(told(a, "Es gibt nicht so viele Maps zur Auswahl."));
		// Forty-nine seconds on, the vote has closed, so even the bare listing is refused.
		seconds(49);
		a.performCommand("Vote");
		assertTrue(told(a, "Das Voting ist beendet."));
	}

	@Test
	void lobbyCountdownSpawnsEveryoneOnTheWinningMap() throws Exception {
		// Other's two spawns equal Arena's, so the location checks below hold whichever map wins.
		yml("Maps.yml", "Other.Name", "Other");
		spot("Maps.yml", "Other.1", "arena", 10, 70, 0);
		spot("Maps.yml", "Other.2", "arena", 20, 70, 0);
		arena(2);
		start(false);
		Player a = join("A");
		seconds(3);
		// A alone for three seconds still shows level 60, so the countdown has not moved without a
		// second player.
		assertEquals(60, a.getLevel());
		Player b = join("B");
		b.performCommand("Vote");
		b.performCommand("Vote 2");
		// Offer order varies, so the name is read from B's listing. As the only vote cast, it
		// picks the winner.
		String second = told(b, "2. Arena") ? "Arena" : "Other";
		a.getInventory().setItem(5, new ItemStack(Material.BOW));
		seconds(1);
		assertTrue(told(a, "Die Runde beginnt in §e60"));
		// 1 + 48 = 49 seconds after B joined, the winner is announced. 12 more start warm-up,
		// which also clears A's slot 5.
		seconds(48);
		assertTrue(told(a, "Es wird auf der Map §e" + second + " §3gespielt"));
		seconds(12);
		assertEquals(state("WARMUP"), get("Main.status"));
		assertEquals(at("arena", 10, 70, 0), a.getLocation());
		assertEquals(at("arena", 20, 70, 0), b.getLocation());
		assertEquals(null, a.getInventory().getItem(5));
		assertEquals(List.of("A", "B"), get("Global.alive"));
	}

	@Test
	void fixShowsEveryPlayerAgain() throws Exception {
		start(false);
		Player a = join("A");
		Player b = join("B");
		a.hidePlayer(b);
		a.performCommand("fix");
		assertTrue(a.canSee(b));
		assertTrue(told(a, "Alle Spieler wurden gefixt"));
	}

	@Test
	void joinResetsThePlayerAndShowsTheStatsHologram() throws Exception {
		arena(2);
		start(true);
		// The player is built before joining so its effect, item, flight and hunger are set first.
		// SQL is on, so a first join stores 100 points.
		Player a = new Player("A");
		a.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100, 1));
		a.getInventory().setItem(3, new ItemStack(Material.BOW));
		a.setAllowFlight(true);
		a.setFoodLevel(3);
		server.join(a);
		seconds(1);
		assertEquals(GameMode.SURVIVAL, a.getGameMode());
		assertFalse(a.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertEquals(null, a.getInventory().getItem(3));
		assertFalse(a.getAllowFlight());
		assertEquals(20, a.getFoodLevel());
		assertEquals(100, stat("A", "Punkte"));
		assertEquals(at("world", 0, 64, 0), a.getLocation());
		assertEquals(List.of("A"), get("Global.alive"));
		List<Entity> lines = Bukkit.getWorld("world").getEntities();
		lines.remove(a);
		// Apart from A, the world holds seven hologram line entities, with the first line above
		// the second.
		assertEquals(7, lines.size());
		assertEquals("§3Stats von §3A", ((LivingEntity) lines.get(0)).getCustomName());
		assertEquals("§aPunkte§3: §e100", ((LivingEntity) lines.get(1)).getCustomName());
		assertTrue(lines.get(0).getLocation().getY() > lines.get(1).getLocation().getY());
	}

	@Test
	void loginIsRefusedInWarmUpAndRestart() throws Exception {
		arena(2);
		start(false);
		join("A");
		join("B");
		seconds(61);
		// Sixty-one seconds after two joins the game is in warm-up, so C's login is refused.
		PlayerLoginEvent login = server.join(new Player("C"));
		assertNotEquals(PlayerLoginEvent.Result.ALLOWED, login.getResult());
		assertEquals("§cDu kannst nicht während der Schutzzeit joinen.", login.getKickMessage());
		set("Main.status", state("RESTART"));
		// The state was forced to RESTART through reflection. The expected text, double space
		// included, must match exactly.
		assertEquals("§cDu kannst während  der Restart phase nicht joinen.", server.join(new Player("D")).getKickMessage());
		assertEquals(2, Bukkit.getOnlinePlayers().length);
	}

	@Test
	void fullLobbyLetsAFullJoinHolderInByKickingAnother() throws Exception {
		start(false);
		// Twenty-four joins fill the lobby. VIP, holding SG.FullJoin, still gets in while the
		// count stays 24, so someone else was removed.
		for (int i = 0; i < 24; i++) {
			join("P" + i);
		}
		Player vip = join("VIP", "SG.FullJoin");
		List<Player> online = Arrays.asList(Bukkit.getOnlinePlayers());
		assertEquals(24, online.size());
		assertTrue(online.contains(vip));
	}

	@Test
	void serverListShowsTheStateAndTheMap() throws Exception {
		arena(2);
		start(false);
		join("A");
		join("B");
		seconds(49);
		// The MOTD pairs the phase with the chosen map, both before and after warm-up starts.
		assertEquals("lobby-Arena", fire(new ServerListPingEvent("")).getMotd());
		seconds(12);
		assertEquals("InGame-Arena", fire(new ServerListPingEvent("")).getMotd());
	}
}
