/*
 * Builds one model, canvas and controller on the standard pack for each test and sends KEY_TYPED
 * events straight to the canvas's listeners, pausing between keys so that each one is taken. After
 * each run of keys the test checks the player's tile, lives and moves, the level title and the
 * overlay text.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import controller.GameController;

import model.GameModel;
import model.LevelPack;
import model.Tile;

import org.junit.After;
import org.junit.Test;

import view.PacGameCanvas;

/**
 * Plays the standard pack with keys typed on the game canvas, as the window does.
 */
public class GameControllerTest {

	private GameModel model = new GameModel(LevelPack.importLevel(new File("levels/std.olp")));
	private PacGameCanvas canvas = new PacGameCanvas(model);
	private GameController control = new GameController(model, canvas);

	private void type(String keys) throws InterruptedException {
		for (char key : keys.toCharArray()) {
			KeyEvent e = new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, key);
			for (KeyListener l : canvas.getKeyListeners()) l.keyTyped(e);
			// The controller takes one key per 200 ms.
			Thread.sleep(220);
		}
	}

	@After
	public void tearDown() {
		// Runs after each test, even a failed one, to free the canvas.
		canvas.freeResources();
	}

	@Test
	public void testPlayWithKeys() throws InterruptedException {
		control.startNewGame();
		Tile start = model.getLevel().getPlayerStart();

		// Neither key moves the player off the start tile.
		type("wr");
		assertSame(start, model.getPlayer().getTile());

		type("aaaaasee");
		assertEquals("You Died", canvas.getOverlay());
		assertEquals(2, model.getPlayer().getLives());
		// The key after a death only resets the level.
		type("a");
		assertSame(start, model.getPlayer().getTile());
		// The move count keeps the six moves made before the death; the waits and the reset key
		// add none.
		assertEquals(6, model.getPlayer().getMovesMade());

		type(" aaaasdddd");
		assertEquals("Warm Up", model.getLevel().getTitle());
		assertEquals("Good Job! Hit Space for Next Level", canvas.getOverlay());
		type(" ");
		assertEquals("Two Walls", model.getLevel().getTitle());
		assertEquals("Ready!", canvas.getOverlay());
	}
}
