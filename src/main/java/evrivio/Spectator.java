/*
 * Turns a player into a spectator. It adds them to the spectator list and hides them from
 * non-spectators, while spectators and the player can see each other. It puts them in a ghost team
 * on a new scoreboard and makes them invisible. It also lets them fly and teleports them to the
 * Spectator location with the teleporter compass.
 */
package evrivio;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import evrivio.commands.SG_Command;

public class Spectator {

	public static void setGhost(Player p) {
		for (Player all : Bukkit.getOnlinePlayers()) {
			if (Main.spec.contains(all)) {
				all.showPlayer(p);
				p.showPlayer(all);
			} else {
				all.hidePlayer(p);
			}
		}

		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Team ghost = board.registerNewTeam("ghost");
		if (ghost == null) {
			ghost = board.getTeam("ghost");
		}

		// With friendly invisibles shown, team members see each other as translucent figures
		// rather than not at all.
		ghost.setCanSeeFriendlyInvisibles(true);
		ghost.addPlayer(p);

		p.setScoreboard(board);

		// Integer.MAX_VALUE ticks makes the effect last practically forever; amplifier 1 is level
		// II.
		p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));
	}

	public static void remGhost(Player p) {
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Team ghost = board.registerNewTeam("ghost");
		if (ghost == null) {
			ghost = board.getTeam("ghost");
		}

		ghost.setCanSeeFriendlyInvisibles(true);
		ghost.removePlayer(p);
	}

	/**
	 * The player is added to spec before setGhost runs, so spectators already in the list and this
	 * player can see each other.
	 */
	public static void add(Player p) {
		Main.spec.add(p);
		remGhost(p);
		setGhost(p);
		p.setAllowFlight(true);
		p.setFlying(true);
		p.sendMessage(Main.pr + "§3Du bist jetzt Spectator.");
		p.teleport(SG_Command.getLocation("Spectator", true));
		Global.setTP(p);
		setGhost(p);

		if (!Main.spec.contains(p)) {
			Main.spec.add(p);
		}

	}

	/**
	 * Checking first skips the removal call when the player lacks the effect.
	 */
	public static void remPot(Player p, PotionEffectType effecttype) {
		if (p.hasPotionEffect(effecttype)) {
			p.removePotionEffect(effecttype);
		}
	}

}
