/*
 * Builds the loot pool once, in the constructor, as one single-item stack per listed material, and
 * keeps a map from chest location to inventory beside it. Both collections are public and mutable,
 * so other code reads and fills them directly.
 */
package evrivio.chest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Holds the inventories of the chests opened this round and the loot new chests are filled from.
 */
public class Chest_Manager {

	public HashMap<Location, Inventory> chests = new HashMap<>();

	public List<ItemStack> items = new ArrayList<>();

	public Chest_Manager() {
		// This list sets the pool's order and count. Each entry becomes one stack of amount one,
		// and listing a material twice would put it in the pool twice.
		Material[] loot = { Material.WOOD_SWORD, Material.STONE_SWORD, Material.WOOD_AXE, Material.STONE_AXE,
				Material.BOW, Material.ARROW, Material.FISHING_ROD, Material.FLINT_AND_STEEL, Material.STICK,
				Material.IRON_INGOT, Material.LEATHER_HELMET, Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS,
				Material.LEATHER_BOOTS, Material.CHAINMAIL_HELMET, Material.CHAINMAIL_CHESTPLATE,
				Material.CHAINMAIL_LEGGINGS, Material.CHAINMAIL_BOOTS, Material.APPLE, Material.BREAD,
				Material.GRILLED_PORK, Material.COOKED_BEEF, Material.GOLDEN_APPLE };
		for (Material m : loot) {
			items.add(new ItemStack(m));
		}
	}
}
