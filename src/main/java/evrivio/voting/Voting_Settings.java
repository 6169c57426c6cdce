package evrivio.voting;

import evrivio.Global;
import evrivio.commands.SG_Command;

public class Voting_Settings {

	/**
	 * Closes the vote and makes the offered map with the most votes the game's map; of a tie, the
	 * first offered wins.
	 */
	public static void endVote() {
		Global.voting = false;
		// Global.maps must hold at least one map here; get(0) throws on an empty list.
		Map win = Global.maps.get(0);
		for (Map m : Global.maps) {
			if (m.vote > win.vote) {
				win = m;
			}
		}
		Global.winMap = win;
		SG_Command.setMap(win.getName());
	}
}
