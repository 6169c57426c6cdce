/*
 * Registers thirteen listeners with the Bukkit plugin manager under the plugin instance returned
 * by Main.getInstance().
 */
package evrivio.listener;

import org.bukkit.Bukkit;

import evrivio.Main;
import evrivio.chest.Chest_Listener;

public class RegisterListener {

	public static void registerListener(){
		 Main m = Main.getInstance();
		 
		 // Each call creates new listener objects, so per-instance state such as Ping_Listener's
		 // JoinPower starts empty. Calling this twice would make each handler fire twice.
		 Bukkit.getPluginManager().registerEvents(new Join_Listener(), m);
		 Bukkit.getPluginManager().registerEvents(new Quit_Listener(), m);
		 Bukkit.getPluginManager().registerEvents(new Move_Listener(), m);
		 Bukkit.getPluginManager().registerEvents(new Ping_Listener(), m);
		 Bukkit.getPluginManager().registerEvents(new Death_Listener(), m);
		 Bukkit.getPluginManager().registerEvents(new Damage_Listener(), m);
		 Bukkit.getPluginManager().registerEvents(new Food_Listener(), m);
		 Bukkit.getPluginManager().registerEvents(new Respawn_Listener(), m);
		 Bukkit.getPluginManager().registerEvents(new Mob_Listener(), m);
		 
		 Bukkit.getPluginManager().registerEvents(new Chest_Listener(), m);
		 Bukkit.getPluginManager().registerEvents(new Block_Listener(), m);
		 
		 Bukkit.getPluginManager().registerEvents(new InGame_Compass(), m);
		 Bukkit.getPluginManager().registerEvents(new Schutzschild(), m);
	 }
}
