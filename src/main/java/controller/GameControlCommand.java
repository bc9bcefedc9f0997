/*
 * Commands GameController dispatches; menu action strings map to them by name.
 */
package controller;

public enum GameControlCommand {
	NEW_GAME,
	RESET_LEVEL,
	LOAD_LEVEL,
	SAVE_GAME,
	LOAD_GAME,
	QUIT,
	GAME_OVER;
}
