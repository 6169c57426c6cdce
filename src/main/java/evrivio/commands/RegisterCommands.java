package evrivio.commands;

import evrivio.Main;

public class RegisterCommands {

	/**
	 * Binds the executors by name, so each name has to be declared as a command in the plugin
	 * descriptor.
	 */
	public static void registerCommand() {

		Main m = Main.getInstance();

		m.getCommand("EvriVio").setExecutor(new SG_Command());
		m.getCommand("Stats").setExecutor(new Stats_Command());
		m.getCommand("Vote").setExecutor(new Vote_Command());
	}
}
