/*
 * Wires one LevelEditor to a canvas, controller, panel and toolbar, then fires clicks and key
 * presses straight at their listeners without showing a window. The edited level is exported to a
 * temporary file and imported again, and the read maze is checked against the edits.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;

import controller.EditorController;

import model.Direction;
import model.GameEntity;
import model.GameLevel;
import model.LevelEditor;
import model.Maze;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import view.EditorPanel;
import view.EditorToolbar;
import view.PacEditorCanvas;

/**
 * Builds a level the way the editor window does: toolbar buttons, clicks and keys on the canvas
 * and the side panel's options, then saves it and reads it back.
 */
public class EditorControllerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * All the views share this one editor, and JUnit makes a new instance per test, so each test
	 * gets fresh objects.
	 */
	private LevelEditor editor = new LevelEditor();
	private PacEditorCanvas canvas = new PacEditorCanvas(editor);
	private EditorController control = new EditorController(editor, canvas);
	private EditorPanel panel = new EditorPanel(editor, control);
	private EditorToolbar toolbar = new EditorToolbar(editor, control);

	/**
	 * Searches depth-first and returns the first component of the type, or null, so the test gets
	 * the panel's first combo box and first formatted field.
	 */
	private <T> T find(Container parent, Class<T> type) {
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * Every toolbar child is cast to a button, and doClick(0) fires its action at once with no
	 * pressed delay.
	 */
	private void tool(String tooltip) {
		for (Component c : toolbar.getComponents()) {
			if (tooltip.equals(((AbstractButton) c).getToolTipText())) ((AbstractButton) c).doClick(0);
		}
	}

	/**
	 * Aims at the middle of a 55-pixel cell: tile (2, 3) gives pixel (137, 192), which matches the
	 * canvas size set in the test.
	 */
	private void click(int x, int y, int button) {
		MouseEvent e = new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, x * 55 + 27, y * 55 + 27,
				1, false, button);
		for (MouseListener l : canvas.getMouseListeners()) l.mousePressed(e);
	}

	private void key(char c) {
		KeyEvent e = new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UNDEFINED, c);
		for (KeyListener l : canvas.getKeyListeners()) l.keyPressed(e);
	}

	@Test
	public void testBuildSaveAndLoadLevel() {
		editor.newLevel("Built", 5, 5);
		canvas.setSize(5 * 55, 5 * 55);

		tool("Add Wall");
		click(1, 1, MouseEvent.BUTTON1);
		// Per the asserts, 'd' walls off the east side of (1, 1) from both tiles.
		key('d');
		click(2, 2, MouseEvent.BUTTON1);
		key('s');
		// With no new click, the removal works on the last clicked tile, (2, 2), so its south side
		// opens again.
		tool("Remove Wall");
		key('s');
		// Only one side is walled: (3, 3) loses its north exit while (3, 2) still leads south into
		// it.
		tool("Add Wall (One Way)");
		click(3, 3, MouseEvent.BUTTON1);
		key('w');

		// Per the asserts, the left-clicked tile is the portal's source and the right-clicked tile
		// its target, and 'a' makes the west exit of (0, 4) lead to (4, 0).
		tool("Add Portal");
		click(0, 4, MouseEvent.BUTTON1);
		click(4, 0, MouseEvent.BUTTON3);
		key('a');

		tool("Add Spawn");
		JComboBox<?> spawnType = find(panel, JComboBox.class);
		spawnType.setSelectedItem(GameEntity.GHOST_HORIZONTAL.toString());
		// Each spot is clicked twice; the asserts expect a single ghost spawn point and the player
		// start on (0, 0).
		click(4, 4, MouseEvent.BUTTON1);
		click(4, 4, MouseEvent.BUTTON1);
		spawnType.setSelectedItem(GameEntity.PACMAN.toString());
		click(0, 0, MouseEvent.BUTTON1);
		click(0, 0, MouseEvent.BUTTON1);

		tool("Set Pass Dots");
		find(panel, JFormattedTextField.class).setValue(5);

		// The asserts check the level read back from the saved file, not the editor's own objects.
		File file = new File(folder.getRoot(), "built.ots");
		editor.getLevel().exportLevel(file);
		GameLevel level = GameLevel.importLevel(file);
		Maze maze = level.getMaze();

		assertEquals("Built", level.getTitle());
		assertEquals(5, maze.getPassDots());
		assertNull(maze.getTile(1, 1).getExit(Direction.EAST));
		assertNull(maze.getTile(2, 1).getExit(Direction.WEST));
		assertSame(maze.getTile(2, 3), maze.getTile(2, 2).getExit(Direction.SOUTH));
		assertSame(maze.getTile(2, 2), maze.getTile(2, 3).getExit(Direction.NORTH));
		assertNull(maze.getTile(3, 3).getExit(Direction.NORTH));
		assertSame(maze.getTile(3, 3), maze.getTile(3, 2).getExit(Direction.SOUTH));
		assertSame(maze.getTile(4, 0), maze.getTile(0, 4).getExit(Direction.WEST));
		assertSame(maze.getTile(0, 0), level.getPlayerStart());
		assertEquals(1, level.getNumSpawnPoints());
		assertSame(maze.getTile(4, 4), level.getSpawnPoint(0).getSpawnTile());
		assertEquals(GameEntity.GHOST_HORIZONTAL, level.getSpawnPoint(0).getSpawnType());
	}
}
