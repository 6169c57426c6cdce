/*
 * Shows the sender's stats, or another player's when a name is given, by reading each value
 * through Stats_Reader while Main.sql is set. Both branches send the same list of lines. The
 * kill/death ratio is formatted to two decimals, trimmed of trailing zeros and parsed back before
 * it is shown.
 */
package evrivio.commands;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import evrivio.Main;
import evrivio.stats.Stats_Reader;

public class Stats_Command implements CommandExecutor {

	public static List<String> vote = new ArrayList<String>();

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Non-player senders get no reply.
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;

		if (cmd.getName().equalsIgnoreCase("Stats")) {

			if (args.length == 0) {

				if (Main.sql) {
					p.sendMessage("§7---===§e EvriVio §6Stats §7===---");
					p.sendMessage("§bPunkte§3: §e"
							+ Stats_Reader.readStats(Stats_Reader.Stats_Data.Punkte, p.getName()));
					p.sendMessage("§bKills§3: §e"
							+ Stats_Reader.readStats(Stats_Reader.Stats_Data.Toetungen, p.getName()));
					p.sendMessage("§bDeaths§3: §e"
							+ Stats_Reader.readStats(Stats_Reader.Stats_Data.Tode, p.getName()));
					// getRank is called before rank reads the position, the same order the other
					// branch uses before it checks Rank.
					Stats_Reader.getRank(p);
					p.sendMessage("§bPosition im Ranking§3: §e"
							+ Stats_Reader.rank(p.getName()));

					int de = Stats_Reader.readStats(Stats_Reader.Stats_Data.Tode, p.getName());
					int ki = Stats_Reader.readStats(Stats_Reader.Stats_Data.Toetungen, p.getName());
					double kdr = 0.0D;

					// Deaths of 0 are raised to 1 only to avoid dividing by zero; for example, 3
					// kills and 2 deaths give 1.5.
					if (de == 0) {
						de = 1;
					}

					kdr = (double) ki / de;

					DecimalFormat df = new DecimalFormat("0.00");
					// DecimalFormat uses the default locale's decimal separator, so a comma is
					// turned into a dot for parseDouble. The trims below then cut trailing zeros,
					// turning 1.50 into 1.5 and 2.00 into '2.', which parses as 2.0.
					String s = df.format(kdr).replace(",", ".");

					if (s.endsWith("0")) {
						s = s.substring(0, s.length() - 1);
					}

					if (s.endsWith("0")) {
						s = s.substring(0, s.length() - 1);
					}

					if (s.endsWith("0")) {
						s = s.substring(0, s.length() - 1);
					}

					if (s.endsWith(",")) {
						s = s.substring(0, s.length() - 1);
					}

					kdr = Double.parseDouble(s);

					// With no recorded deaths the ratio shown is 0 whatever the kills, so 5 kills
					// and 0 deaths print 0.0.
					if (Stats_Reader.readStats(Stats_Reader.Stats_Data.Tode, p.getName()) == 0) {
						kdr = 0;
					}

					p.sendMessage("§bKDR§3: §e" + kdr);
					p.sendMessage("§bSpiele Gespielt§3: §e"
							+ Stats_Reader.readStats(Stats_Reader.Stats_Data.SpieleGespielt, p.getName()));
					p.sendMessage("§bSpiele Gewonnen§3: §e"
							+ Stats_Reader.readStats(Stats_Reader.Stats_Data.SpieleGewonnen, p.getName()));
					p.sendMessage("§7---===§e EvriVio §6Stats §7===---");
				} else {
					p.sendMessage(Main.pr + "§cDie Stats wurden deaktiviert.");
				}
			} else if (!Main.sql) {
				// A name given while stats are off gets the same disabled message.
				p.sendMessage(Main.pr + "§cDie Stats wurden deaktiviert.");
			} else {

				// The target is looked up by name, and it counts as having played only if its name
				// is a key in Rank after getRank has run.
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				Stats_Reader.getRank(target);

				if (Stats_Reader.Rank.containsKey(target.getName())) {

					p.sendMessage("§7---===§e EvriVio §6Stats von "
							+ target.getName() + " §7===---");
					p.sendMessage("§bPunkte§3: §e"
							+ Stats_Reader.readStats(Stats_Reader.Stats_Data.Punkte, target.getName()));
					p.sendMessage("§bKills§3: §e"
							+ Stats_Reader.readStats(Stats_Reader.Stats_Data.Toetungen, target.getName()));
					p.sendMessage("§bDeaths§3: §e"
							+ Stats_Reader.readStats(Stats_Reader.Stats_Data.Tode, target.getName()));
					p.sendMessage("§bPosition im Ranking§3: §e"
							+ Stats_Reader.rank(target.getName()));

					// These are the same ratio steps as for the sender's own stats.
					int de = Stats_Reader.readStats(Stats_Reader.Stats_Data.Tode, target.getName());
					int ki = Stats_Reader.readStats(Stats_Reader.Stats_Data.Toetungen, target.getName());
					double kdr = 0.0D;

					if (de == 0) {
						de = 1;
					}

					kdr = (double) ki / de;

					DecimalFormat df = new DecimalFormat("0.00");
					String s = df.format(kdr).replace(",", ".");

					if (s.endsWith("0")) {
						s = s.substring(0, s.length() - 1);
					}

					if (s.endsWith("0")) {
						s = s.substring(0, s.length() - 1);
					}

					if (s.endsWith("0")) {
						s = s.substring(0, s.length() - 1);
					}

					if (s.endsWith(",")) {
						s = s.substring(0, s.length() - 1);
					}

					kdr = Double.parseDouble(s);

					if (Stats_Reader.readStats(Stats_Reader.Stats_Data.Tode, target.getName()) == 0) {
						kdr = 0;
					}

					p.sendMessage("§bKDR§3: §e" + kdr);
					p.sendMessage("§bSpiele Gespielt§3: §e"
							+ Stats_Reader.readStats(Stats_Reader.Stats_Data.SpieleGespielt, target.getName()));
					p.sendMessage("§bSpiele Gewonnen§3: §e"
							+ Stats_Reader.readStats(Stats_Reader.Stats_Data.SpieleGewonnen, target.getName()));
					p.sendMessage("§7---===§e EvriVio §6Stats von "
							+ target.getName() + " §7===---");
				} else {
					p.sendMessage("§cDieser Spieler hat noch nie SG gespielt!");
				}
			}
		}
		// This always returns true, so Bukkit never prints the usage text.
		return true;
	}
}
