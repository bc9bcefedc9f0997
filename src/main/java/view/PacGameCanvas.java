/*
 * Draws a running game from a GameModel and reacts to its events by choosing the overlay message
 * and animating moves. A playerMove event sets moveEnd a quarter second ahead and starts the frame
 * timer. Each drawBackBuffer then shifts the pacman and ghost sprites by the time still left, and
 * once that time has passed it clears moveEnd and stops the timer. Overlay messages follow a
 * precedence: a win is not replaced by game over, and a level-passed or win message is not shown
 * over game over or a death.
 */
package view;

import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;

import javax.swing.Timer;

import model.Direction;
import model.GameEvent;
import model.GameListener;
import model.GameModel;

@SuppressWarnings("serial")
public class PacGameCanvas extends PacCanvas implements GameListener, ActionListener {

	/**
	 * Length of one move animation in milliseconds; it is both the span that playerMove sets and
	 * the divisor of the sprite offset in translate.
	 */
	private final static long MOVE_TIME = 250;
	private final static String MSG_LEVEL_START = "Ready!";
	private final static String MSG_LEVEL_PASSED = 
			"Good Job! Hit Space for Next Level";
	private final static String MSG_PLAYER_DEATH = "You Died";
	private final static String MSG_GAME_OVER = "Game Over. You Lose :'(";
	private final static String MSG_WIN = "You Win! Congratulations!";
	/**
	 * Frame timer delay in milliseconds, about 40 frames per second.
	 */
	private final static int FRAME_LENGTH = 25;
	
	private GameModel model;
	private Timer frameTimer;
	/**
	 * moveEnd is the clock time at which the current move ends, with 0 meaning no move is
	 * animating; lastFrameMs is the time the latest frame began drawing.
	 */
	private long moveEnd, lastFrameMs;
	
	public PacGameCanvas(GameModel model){
		super();
		this.model = model;
		model.addGameListener(this);
		// The timer notifies this canvas; it is started by playerMove and stopped when a move
		// finishes or a new game starts.
		frameTimer = new Timer(FRAME_LENGTH, this);
		moveEnd = 0;
		lastFrameMs = System.currentTimeMillis();
		loadMaze(model.getMaze());
	}
	
	/**
	 * For smooth movement. While a move is in progress, the time between
	 * lastFrameMs and moveEnd is used to translate the pacman/ghost images.
	 * @return True if a move is pending and its end time has passed,
	 * false otherwise.
	 */
	public boolean isMoving() {
		if(moveEnd == 0) {
			return false;
		} else {
			if(moveEnd - System.currentTimeMillis() <= 0) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	@Override
	public void gameOver(GameEvent event) {
		// A win message stays even if a game over event follows it.
		if(getOverlay() != MSG_WIN) {
			setOverlay(MSG_GAME_OVER);
		}
	}
	private void translate(Direction dir, Graphics2D g2D) {
		// The offset is the fraction of MOVE_TIME still left times TILE_SPREAD, so it shrinks to
		// zero as the move ends; for example, 100 ms before moveEnd the factor is 100 / 250 = 0.4.
		// NORTH shifts +y, SOUTH -y, EAST -x and WEST +x.
		if(moveEnd != 0  && g2D != null && dir != null) {
			double translateFactor = (moveEnd - lastFrameMs) / 
					(double)MOVE_TIME;
			switch(dir) {
				case NORTH: {
					g2D.translate(0,
							TILE_SPREAD * translateFactor);
				} break;
				
				case SOUTH: {
					g2D.translate(0,
							-TILE_SPREAD * translateFactor);
				} break;
				
				case EAST: {
					g2D.translate(-TILE_SPREAD * translateFactor,0);
				} break;
				case WEST: {
					g2D.translate(TILE_SPREAD * translateFactor,0);
				}
			}
		}
	}
	
	@Override
	public void loadSettings(Graphics2D g2D) {
		super.loadSettings(g2D);
		switch(getSettings()) {
		// SETTINGS_LOW doubles the delay to 50 ms, halving the frame rate.
		case SETTINGS_LOW: frameTimer.setDelay(FRAME_LENGTH * 2); break;
		case SETTINGS_MID:
		case SETTINGS_HIGH: frameTimer.setDelay(FRAME_LENGTH); break;
		}
	}
	
	@Override
	public void drawBackBuffer(Graphics2D buffedG2D) {
		lastFrameMs = System.currentTimeMillis();
		// Once the move's time has passed, clearing moveEnd removes the offset, and stopping the
		// timer ends redraws until the next move.
		if(moveEnd != 0 && lastFrameMs >= moveEnd) {
			moveEnd = 0;
			frameTimer.stop();
		}
		
		// Restoring this transform after each sprite undoes its shift, so offsets do not add up
		// across sprites and the later layers draw unshifted.
		AffineTransform saveAT = buffedG2D.getTransform();
		drawMazeLower(buffedG2D);
		drawMazeDots(buffedG2D);
		translate(model.getPlayer().getLastMove(), buffedG2D);
		drawPacman(model.getPlayer(), buffedG2D);
		buffedG2D.setTransform(saveAT);
		for(int i = 0; i < model.getNumGhosts(); i++) {
			translate(model.getGhost(i).getLastMove(), buffedG2D);
			drawGhost(model.getGhost(i), buffedG2D);
			buffedG2D.setTransform(saveAT);
		}
		// The upper maze layer is painted after the sprites so it lies over them; the status bar
		// and overlay come last, on top of everything.
		drawMazeUpper(buffedG2D);
		drawStatusUI(model.getPlayer(), buffedG2D);
		drawOverlay(buffedG2D);
	}
	
	@Override
	public void levelComplete(GameEvent event) {
		// Level completion does not replace a death or game over message; on the last level it
		// shows the win message instead of the level-passed one.
		if(getOverlay() != MSG_GAME_OVER 
				&& getOverlay() != MSG_PLAYER_DEATH) {
			if(event.getSource().lastLevel()) {
				this.setOverlay(MSG_WIN);
			} else {
				this.setOverlay(MSG_LEVEL_PASSED);
			}
		}
	}

	@Override
	public void playerDeath(GameEvent event) {
		this.setOverlay(MSG_PLAYER_DEATH);
		repaint();
	}

	@Override
	public void playerMove(GameEvent event) {
		// restart resets the timer even if an earlier move is still running it, and moveEnd is
		// pushed to 250 ms from now; any overlay is cleared.
		frameTimer.restart();
		moveEnd = System.currentTimeMillis() + MOVE_TIME;
		setOverlay(null);
		repaint();
	}

	@Override
	public void newGame(GameEvent event) {
		// Clears any move in progress so the next frame draws sprites unshifted.
		moveEnd = 0;
		frameTimer.stop();
		setOverlay(MSG_LEVEL_START);
		repaint();
	}

	@Override
	public void levelReset(GameEvent event) {
		// Reloads the maze from the event's model so the canvas draws the current level's maze.
		loadMaze(event.getSource().getMaze());
		setOverlay(MSG_LEVEL_START);
	}
}
