package controller;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;

import model.Direction;
import model.GameEvent;
import model.GameListenerAdapter;
import model.GameModel;
import model.LevelPack;

import view.ConsoleView;

/**
 * this is a simple example of how to control the game from the console.
 */
public class ConsoleControl extends GameListenerAdapter {

	private static final String MSG_BAD_INPUT       = "Invalid input, please try again.";
	private static final String MSG_THANK_YOU       = "Thank you for playing!";
	private static final String MSG_PLAY_AGAIN      = "Would you like to play again? [Y]es / [N]o";

	private static final char YES_KEY   = 'y';
	private static final char NO_KEY    = 'n';
	private static final char QUIT_KEY  = 'q';
	private static final char RIGHT_KEY = 'd';
	private static final char DOWN_KEY  = 's';
	private static final char LEFT_KEY  = 'a';
	private static final char UP_KEY    = 'w';
	// What a read at the end of the input stream gives as a char.
	private static final char END_OF_INPUT = (char) -1;

	// instance variables
	private GameModel model;
	private BufferedInputStream input;
	private boolean continueGame;

	/**
	 * Plays the standard level pack in the terminal. The view registers first, so it prints
	 * before the play-again prompt.
	 */
	public static void main(String[] args) {
		GameModel model = new GameModel(LevelPack.importLevel(new File("levels/std.olp")));
		ConsoleView view = new ConsoleView(model);
		ConsoleControl control = new ConsoleControl(model);
		model.resetGame();
		view.drawMaze(model);
		control.run();
	}

	/**
	 * Registers before storing the model, so the model's gameOver and levelComplete events reach
	 * this object and run the play-again prompt.
	 */
	public ConsoleControl(GameModel model) {
		model.addGameListener(this);
		this.model = model;
		input = new BufferedInputStream(System.in);
		continueGame = true;
	}

	/**
	 * executes a move in the game if the correct keypress is received
	 *
	 * @return false if a command to quit is given, true otherwise
	 */
	private boolean execute() {
		try {
			// Reads one byte per call. Line breaks and unmapped characters match no case and just
			// keep the loop running; the end of the input ends it.
			char c = (char) input.read();
			switch (c) {
			case UP_KEY:
				model.makeMove(Direction.NORTH);
				break;
			case DOWN_KEY:
				model.makeMove(Direction.SOUTH);
				break;
			case LEFT_KEY:
				model.makeMove(Direction.WEST);
				break;
			case RIGHT_KEY:
				model.makeMove(Direction.EAST);
				break;
			case QUIT_KEY:
				// Quitting goes through the same play-again prompt, so answering yes restarts
				// instead of exiting.
				gameOver(null);
				break;
			case END_OF_INPUT:
				continueGame = false;
				break;
			}
		} catch (IOException e) {
			System.err.println(e.getStackTrace());
		}
		return continueGame;
	}

	/**
	 * calls the execute() function repeatedly.
	 */
	public void run() {
		// A previous prompt answered no leaves continueGame false, so the loop never starts.
		if (!continueGame) return;
		while (execute()) {}
	}

	/**
	 * asks the player if they want to play again then takes action based on the
	 * response.
	 */
	@Override
	public void gameOver(GameEvent event) {
		// Cleared first, so execute() ends the loop unless the player answers yes below.
		continueGame = false;
		System.out.println(MSG_PLAY_AGAIN);
		boolean valid = false;
		while (!valid) {
			try {
				this.input = new BufferedInputStream(System.in);
				char c = (char) input.read();
				// The end of the input answers no, as no other answer can come.
				if (c == Character.toUpperCase(NO_KEY) || c == NO_KEY || c == END_OF_INPUT) {
					valid = true;
					System.out.println(MSG_THANK_YOU);
				} else if (c == YES_KEY || c == Character.toUpperCase(YES_KEY)) {
					model.resetGame();
					continueGame = true;
					valid = true;
				} else {
					// Any other character, including a leftover line break, is routed to the
					// catch, which prints the bad-input message and reads again.
					throw new IOException();
				}
			} catch (IOException e) {
				System.out.println(MSG_BAD_INPUT);
			}
		}
	}

	@Override
	public void levelComplete(GameEvent e) {
		// In console mode, finishing a level ends the game with the same prompt.
		this.gameOver(e); // for console control only
	}

}
