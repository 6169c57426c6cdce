/*
 * Gives the compass two uses during INGAME and GRACE. A non-spectator's right-click points it at a
 * nearby non-spectator and reports the distance. A spectator's right-click opens a menu with one
 * head per non-spectator. The click handler recognises that menu by its title and finds the player
 * from the colour-stripped head name, then teleports the clicker above that player.
 */
package evrivio.listener;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import evrivio.Main;
import evrivio.game.GameState;

public class InGame_Compass implements Listener{

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		
		Player p = e.getPlayer();
		
    	Player target = null;
    	
    	if(Main.status == GameState.INGAME || Main.status == GameState.GRACE) {
    		//Player->Target Kompass-system
    		if(p.getItemInHand().getType() == Material.COMPASS && !(Main.spec.contains(p) )) { //Überprüft ob Spieler den Kompass in der Hand und ob er Spectator ist
    			if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
    				// getNearbyEntities takes half-extents, so the search box reaches 150 blocks
    				// each way horizontally and 20 vertically. The first non-spectator player in
    				// the returned list is used, and if there is none nothing happens.
    				for(Entity es : p.getNearbyEntities(150 , 20, 150)) {
    					if(es instanceof Player) {
    						target = (Player) es;
    						if(!(Main.spec.contains(target))) { //Überprüft ob Target Spectator ist
    		        		p.setCompassTarget(target.getLocation());
    		        		// The distance is truncated to whole blocks, so 42.9 shows as 42.
    		        		p.sendMessage(Main.pr + "§a" + target.getName() + " " + (int) p.getLocation().distance(target.getLocation()) + " §6Blöcke");
    		        		return;
    						}
    					} 
    				}
    			}
    			//Spectator->Target Teleporter
    		} else if((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && 
    				(p.getItemInHand().getType() == Material.COMPASS) && Main.spec.contains(p)) {
            	// The menu has 27 slots and addItem leaves out whatever does not fit, so with more
            	// than 27 non-spectators some heads are missing.
            	Inventory inv = Bukkit.createInventory(null, 27, "§aTeleporter");
            	
            	for(Player all : Bukkit.getOnlinePlayers()) {
            		
            		if(!(Main.spec.contains(all))) {
                		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
                		ItemMeta meta = item.getItemMeta();
                		
                		meta.setDisplayName("§e" + all.getName());
                		item.setItemMeta(meta);
                		inv.addItem(item);
            		}
            	}
                
                p.openInventory(inv);	
    		}          
    	}
    	
	}
	
	@EventHandler 
	public void onInventoryClick(InventoryClickEvent e) {
		
		Player p = (Player) e.getWhoClicked();
		
		if(e.getInventory().getName().equalsIgnoreCase("§aTeleporter")) {
            if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()) {
            	
            	String name = e.getCurrentItem().getItemMeta().getDisplayName();
            	// Stripping the colour turns the head name, §e followed by the player name, back
            	// into the exact name.
            	Player target = Bukkit.getPlayerExact(ChatColor.stripColor(name));
            	
            	if(target != null) {
                	
                	int X = target.getLocation().getBlockX();
                	// The target point is three blocks above the target's block position, so the
                	// spectator arrives overhead.
                	int Y = target.getLocation().getBlockY() + 3;
                	int Z = target.getLocation().getBlockZ();

                	Location targLOC = new Location(target.getWorld(), X, Y, Z);
                 
                	p.teleport(targLOC);
            	} else {
            		p.sendMessage(Main.pr + "§cDieser Spieler lebt nichtmehr!");
            	}
            }
		}
		
		
	}
	
}
