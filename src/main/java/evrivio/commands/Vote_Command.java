/*
 * Lets players list the maps in Global.maps with their vote counts and cast one vote while
 * Global.voting is set, recording each voter by name in the static vote list.
 */
package evrivio.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import evrivio.Global;
import evrivio.Main;
import evrivio.voting.Map;

public class Vote_Command implements CommandExecutor {
	
	public static List<String> vote = new ArrayList<String>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)){
			return true;
		}
		Player p = (Player) sender;
		// When voting is off, every sender gets the closed message, whatever the arguments.
		if(Global.voting){
			if(cmd.getName().equalsIgnoreCase("Vote")){
				if(args.length == 0){
					int i = 0;
					p.sendMessage(Main.pr + "§6========================================");
					p.sendMessage(Main.pr + "§3/Vote <MapID>");
					p.sendMessage(Main.pr + " ");
					// Maps are numbered from 1 in list order, and these numbers are what a vote
					// takes.
					for(Map m : Global.maps){
						i++;
						p.sendMessage(Main.pr + "§6" + i + ". " + m.getName() + " Votes: " + m.vote);
					}
					p.sendMessage(Main.pr + "§6========================================");
					return true;
				}else if(args.length == 1){
					int id = 0;
					try {
						id = Integer.parseInt(args[0]);
					} catch (NumberFormatException e) {
						p.sendMessage(Main.pr + "Das ist keine gültige Zahl.");
						return true;
					}
					
					// An id from 1 to the list size is accepted and decremented to an index, so
					// with three maps /Vote 3 votes for index 2.
					if(id >= 1 && id <= Global.maps.size()){	
						// Names are only added to the list here, so one name votes once for as
						// long as it stays listed.
						if(!Vote_Command.vote.contains(p.getName())){
							Vote_Command.vote.add(p.getName());
							id--;
							Map m = Global.maps.get(id);
							m.addVote();
							p.sendMessage(Main.pr + "§6Du hast für die Map §e" + m.getName() + " §6gevotet.\n"+Main.pr+"§6Diese hat jetzt §a" + m.vote + " §6Stimmen.");
						}else{
							p.sendMessage(Main.pr + "Du kannst nur einmal Voten.");
						}
					}else{
						p.sendMessage(Main.pr + "Es gibt nicht so viele Maps zur Auswahl.");
					}
				}
			}
		}else{
			p.sendMessage(Main.pr + "Das Voting ist beendet.");
		}

		return true;
	}

}
