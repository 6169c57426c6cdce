/*
 * Counts the lobby down from 60 seconds while at least two players are online, showing the value
 * on each player's level bar. Voting closes at 12 seconds and the chosen map is announced. At zero
 * the state switches to WARMUP, the warmup countdown starts, and players are spawned on the map
 * and reset. If fewer than two players are online, the count goes back to 60.
 */
package evrivio.countdown;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

import evrivio.Global;
import evrivio.Main;
import evrivio.game.GameState;
import evrivio.stats.Stats_Reader;
import evrivio.voting.Voting_Settings;

public class Lobby {

	public static int LobbyCounter = 60;

	public static void startLobby() {

		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {

				if (Main.status == GameState.LOBBY) {

					if (Bukkit.getOnlinePlayers().length >= 2) {

						// The counter is checked before the decrement, so 60 itself is announced
						// on the first qualifying run.
						if (LobbyCounter == 60 || LobbyCounter == 30 || LobbyCounter == 15 || LobbyCounter == 10
								|| LobbyCounter == 5 || LobbyCounter == 4 || LobbyCounter == 3 || LobbyCounter == 2
								|| LobbyCounter == 1) {
							Bukkit.broadcastMessage(Main.pr + "§3Die Runde beginnt in §e" + LobbyCounter
									+ " §3Sekunden.");

							for (Player all : Bukkit.getOnlinePlayers()) {

								all.playSound(all.getLocation(), Sound.NOTE_BASS, 5F, 5F);
							}
						}

						for (Player all : Bukkit.getOnlinePlayers()) {
							all.setLevel(LobbyCounter);
							all.setExp(0);
						}

						if (LobbyCounter == 12) {
							Voting_Settings.endVote();
							Bukkit.broadcastMessage(
									Main.pr + "§3Es wird auf der Map §e" + Global.winMap.getName() + " §3gespielt");
						}

						if (LobbyCounter == 0) {
							// The state changes first, so this task's LOBBY check stops it from
							// acting again, and the warmup task's WARMUP check passes.
							Main.status = GameState.WARMUP;

							Bukkit.broadcastMessage(Main.pr + "§eDie Spiele beginnen!");

							for (Player all : Bukkit.getOnlinePlayers()) {

								all.playSound(all.getLocation(), Sound.LEVEL_UP, 10F, 10F);
							}

							WarmUp.startWarmUp();

							Global.winMap.spawnPlayers();

							// Each player starts with empty armour and inventory, full food and
							// health, is recorded in Global.alive, and when SQL is enabled gets
							// one game added to their stats. The lobby listed them on joining, so
							// the list is begun anew and holds each name once.
							Global.alive.clear();
							for (Player all : Bukkit.getOnlinePlayers()) {
								all.getInventory().clear();
								all.getInventory().setHelmet(null);
								all.getInventory().setChestplate(null);
								all.getInventory().setLeggings(null);
								all.getInventory().setBoots(null);
								all.setFoodLevel(20);
								all.setHealth(20);
								all.setLevel(0);
								all.setExp(0F);
								Global.alive.add(all.getName());
								if (Main.sql) {
									Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.SpieleGespielt, all.getName(), 1);
								}
							}
						}

						LobbyCounter--;
					} else {
						// The bar shows the value reached before the reset, and shows 60 only from
						// the next run.
						for (Player all : Bukkit.getOnlinePlayers()) {
							all.setLevel(LobbyCounter);
							all.setExp(0);
						}

						// All progress is lost, and the full 60 seconds begin again once two
						// players are online.
						LobbyCounter = 60;
					}
				}
			}
		}, 0, 20);
	}
}
