/*
 * Round phases; listeners read Main.status, and Death_Listener sets RESTART.
 */
package evrivio.game;

public enum GameState {

	LOBBY,
	WARMUP,
	GRACE,
	INGAME,
	RESTART;
	
}
