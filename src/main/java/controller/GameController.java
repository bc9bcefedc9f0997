/*
 * Turns typed keys and menu actions into GameModel calls, and tracks game state from model events.
 * Key input is throttled: each accepted key clears useKey and restarts a timer whose tick sets it
 * again, so keys arriving before that tick are dropped. Model events set reset after a death and
 * levelPass after a level is won with the player alive. While reset is set, a key with the player
 * no longer dead resets the level instead of acting, and space loads the next level only while
 * levelPass is set.
 */
package controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JOptionPane;
import javax.swing.Timer;

import model.Direction;
import model.GameEvent;
import model.GameListenerAdapter;
import model.GameModel;

import view.PacGameCanvas;

public class GameController extends GameListenerAdapter implements KeyListener, ActionListener {

	private static final String QUIT_MSG              = "Are you sure you want to quit?";

	private static final char QUIT_KEY     = 'q';
	private static final char CONTINUE_KEY = ' ';
	private static final char RIGHT_KEY    = 'd';
	private static final char DOWN_KEY     = 's';
	private static final char LEFT_KEY     = 'a';
	private static final char UP_KEY       = 'w';
	private static final char WAIT_KEY     = 'e';
	private static final char RESET_KEY    = 'r';

	/**
	 * Delay before another key is accepted; it also sets the menu-independent pace of play.
	 */
	private static final int KEYPRESS_INTERVAL_MS = 200;

	// instance variables
	private GameModel model;
	private Timer wait;
	/**
	 * Cleared by each handled key and set again by the timer tick.
	 */
	private boolean useKey;
	/**
	 * Set on player death; the next accepted key, once the player is not dead, is spent on
	 * resetting the level.
	 */
	private boolean reset;
	/**
	 * True only between a level completed with a living player and the next death, reset, new game
	 * or game over.
	 */
	private boolean levelPass;

	public GameController(GameModel model, PacGameCanvas view) {
		model.addGameListener(this);
		view.addKeyListener(this);
		this.model = model;
		wait = new Timer(KEYPRESS_INTERVAL_MS, this);
		useKey = true;
		levelPass = false;
		reset = false;
	}

	private void handleEvent(GameControlCommand command) {
		// SAVE_GAME, LOAD_GAME and GAME_OVER reach the default case and do nothing.
		switch(command) {
			case NEW_GAME:
				model.resetGame();
				levelPass = false;
				break;
			case RESET_LEVEL:
				model.resetLevel();
				levelPass = false;
				break;
			case LOAD_LEVEL:
				model.loadNextLevel();
				break;
			case QUIT:
				// Only confirming exits.
				if (JOptionPane.showConfirmDialog(null, QUIT_MSG, "Quit", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) System.exit(0);
				break;
			default:
				break;
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {	}

	@Override
	public void keyTyped(KeyEvent e) {
		if (useKey){
			// This key is consumed by the reset and the timer is not restarted; while the player
			// is still dead, the key falls through to normal handling.
			if (reset && !model.getPlayer().isDead()){
				model.resetLevel();
				reset = false;
				useKey = true;
				return;
			}
			wait.restart();
			useKey = false;
			switch (e.getKeyChar()){
			case CONTINUE_KEY:
				if (levelPass) this.handleEvent(GameControlCommand.LOAD_LEVEL);
				break;
			case QUIT_KEY:
				this.handleEvent(GameControlCommand.QUIT);
				break;
			case RESET_KEY:
				model.resetLevel();
				// A manual reset also clears the player's per-life dot count, which the reset
				// after death does not.
				model.getPlayer().resetDotsThisLife();
				break;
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
			case WAIT_KEY:
				model.makeMove(null);
				break;
			}
		}
	}

	public void startNewGame() {
		this.handleEvent(GameControlCommand.NEW_GAME);

	}

	@Override
	public void keyPressed(KeyEvent e) { }

	@Override
	public void actionPerformed(ActionEvent e) {
		// Timer ticks re-enable keys; any other source must carry a GameControlCommand name, since
		// valueOf throws IllegalArgumentException for any other string.
		if (e.getSource() == wait) {
			useKey = true;
			wait.restart();
		}
		else {
			this.handleEvent(GameControlCommand.valueOf(e.getActionCommand()));
		}
	}

	@Override
	public void levelComplete(GameEvent event) {
		// A level that ends with the player dead does not allow advancing with space.
		if (!model.getPlayer().isDead()) levelPass = true;
		else levelPass = false;
	}

	@Override
	public void playerDeath(GameEvent event) {
		reset = true;
		levelPass = false;
	}

	@Override
	public void newGame(GameEvent event) {
		levelPass = false;
	}

	@Override
	public void levelReset(GameEvent event) {
		levelPass = false;
	}

	@Override
	public void gameOver(GameEvent event) {
		levelPass = false;
	}
}
