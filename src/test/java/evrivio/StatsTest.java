/*
 * Checks /Stats output and the SG_playerstats counters a round writes: seeded rows read back as
 * chat lines for oneself, another player and an unknown name, a run with start(false), and a
 * two-player round's kills, deaths, win and points.
 */
package evrivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** /Stats and what a round writes to SG_playerstats. */
class StatsTest extends PluginTest {

	@Test
	void statsShowPointsKillsDeathsRankKdrAndGames() throws Exception {
		start(true);
		Player a = join("A");
		join("B");
		// 3 kills over 2 deaths gives the KDR of 1.5 expected below.
		db("UPDATE SG_playerstats SET Toetungen = ?, Tode = ?, SpieleGespielt = ?, SpieleGewonnen = ? WHERE Player = ?", 3, 2, 4, 1, "A");
		// B's 500 points put B first, and A, with the 100 expected below, second.
		db("UPDATE SG_playerstats SET Punkte = ? WHERE Player = ?", 500, "B");
		a.performCommand("Stats");
		for (String line : new String[] { "Punkte§3: §e100", "Kills§3: §e3", "Deaths§3: §e2", "Position im Ranking§3: §e2",
				"KDR§3: §e1.5", "Spiele Gespielt§3: §e4", "Spiele Gewonnen§3: §e1" }) {
			// The line doubles as the failure message.
			assertTrue(told(a, "§b" + line), line);
		}
		a.performCommand("Stats B");
		assertTrue(told(a, "§6Stats von B"));
		assertTrue(told(a, "§bPunkte§3: §e500"));
		assertTrue(told(a, "§bPosition im Ranking§3: §e1"));
		assertTrue(told(a, "§bKDR§3: §e0.0"));
		a.performCommand("Stats Niemand");
		assertTrue(told(a, "§cDieser Spieler hat noch nie SG gespielt!"));
	}

	@Test
	void statsAreDisabledWithoutSql() throws Exception {
		start(false);
		Player a = join("A");
		a.performCommand("Stats");
		assertTrue(told(a, "Die Stats wurden deaktiviert."));
	}

	@Test
	void aRoundCountsGamesDeathsKillsAndTheWin() throws Exception {
		arena(2);
		start(true);
		Player[] p = round("A", "B");
		assertEquals(1, stat("B", "SpieleGespielt"));
		die(p[1], p[0]);
		assertEquals(1, stat("B", "Tode"));
		assertEquals(1, stat("A", "Toetungen"));
		assertEquals(1, stat("A", "SpieleGewonnen"));
		// 320 is the 100 points A reads in the first test plus the +220 told below.
		assertEquals(320, stat("A", "Punkte"));
		assertTrue(told(p[0], "§a§l+220 Punkte"));
	}
}
