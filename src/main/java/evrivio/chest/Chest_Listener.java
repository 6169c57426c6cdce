/*
 * Fills chests with random loot the first time they are opened. The first right-click on a chest
 * during GRACE or INGAME creates an inventory, stores it in the chest manager's map by location
 * and opens it. Later clicks at that location open the same inventory, so all players share its
 * contents. Spectators have every interaction cancelled.
 */
package evrivio.chest;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import evrivio.Main;
import evrivio.game.GameState;

public class Chest_Listener implements Listener {

	@EventHandler
	public void onChestOpen(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		if (Main.spec.contains(p)) {
			e.setCancelled(true);
		}

		// The vanilla chest never opens; each branch below cancels the event and opens the
		// plugin's inventory instead.
		if (e.getClickedBlock() != null && e.getClickedBlock().getLocation().getBlock().getType() == Material.CHEST) {
			if (e.getAction() == Action.RIGHT_CLICK_BLOCK && !Main.spec.contains(p)) {
				Location chestloc = e.getClickedBlock().getLocation();

				if (Main.status != GameState.INGAME && Main.status != GameState.GRACE) {
					e.setCancelled(true);
					return;
				}

				HashMap<Location, Inventory> chests = Main.getChestManager().chests;
				if (!chests.containsKey(chestloc)) {

					e.setCancelled(true);
					Inventory inv = getNewChest();
					p.openInventory(inv);
					for (Player all : Bukkit.getOnlinePlayers()) {
						// The open sound plays for all online players, but only on a chest's first
						// open.
						all.playSound(e.getClickedBlock().getLocation(), Sound.CHEST_OPEN, 1, 1);
					}
					Main.getChestManager().chests.put(chestloc, inv);
					return;
				}

				e.setCancelled(true);
				p.openInventory(chests.get(chestloc));

			}
		}

	}

	public Inventory getNewChest() {

		Inventory inv = Bukkit.createInventory(null, 27, "§8Truhe");
		Random ran = new Random();
		int size = ran.nextInt(3);
		// nextInt(3) gives 0 to 2, so a new chest gets 3 to 5 draws; two draws can land in the
		// same one of the 27 slots, and the later one replaces the earlier.
		size = size + 3;
		for (int i = 1; i <= size; i++) {
			int platz = ran.nextInt(27);
			// The items list must not be empty, as nextInt throws for a bound of 0.
			ItemStack item = Main.getChestManager().items.get(ran.nextInt(Main.getChestManager().items.size()));
			inv.setItem(platz, item);

		}

		return inv;

	}
}
