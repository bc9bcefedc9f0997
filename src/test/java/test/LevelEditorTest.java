/*
 * Checks LevelEditor state that can be set and read back. It covers the level itself, pass dots on
 * the maze made by newLevel, and the selected and secondary tiles given either as a Tile or by
 * coordinates. It also covers selection checks, the active tool and the direction. A fresh editor
 * and recording listener are built before each test, but no test attaches the listener. Tests that
 * use coordinates call newLevel first, so getMaze has tiles to look up.
 */
package test;

import junit.framework.Assert;
import junit.framework.TestCase;

import model.Direction;
import model.EditorEvent;
import model.EditorListener;
import model.EditorTool;
import model.GameLevel;
import model.LevelEditor;
import model.Tile;

import org.junit.Test;

public class LevelEditorTest extends TestCase {

	LevelEditor editor;

	/**
	 * Each callback sets its flag to true and nothing clears it, so a flag only shows that an
	 * event fired at least once.
	 */
	private class TestListener implements EditorListener
	{

		public boolean newLevel;
		public boolean mazeChange;
		public boolean toolChange;
		public boolean selectionChange;

		@Override
		public void newLevel(EditorEvent event)
		{
			newLevel = true;
		}
		@Override
		public void mazeChange(EditorEvent event) 
		{
			mazeChange = true;
		}
		@Override
		public void toolChange(EditorEvent event)
		{
			toolChange = true;
		}
		@Override
		public void selectionChange(EditorEvent event) 
		{
			selectionChange = true;
		}
	}

	TestListener listener;

	@Override
	protected void setUp() throws Exception {
		editor = new LevelEditor();
		listener = new TestListener();
	}

	@Test
	public void testSetLevel() {
		GameLevel level = new GameLevel();
		editor.setLevel(level);
		// assertSame requires the editor to keep the very GameLevel object it was given.
		Assert.assertSame(level, editor.getLevel());
	}

	@Test
	public void testSetPassDots(){
		editor.newLevel("asdf",3, 3);
		editor.setPassDots(3);
		// Pass dots set through the editor are expected to appear on the maze it exposes.
		Assert.assertEquals(3,editor.getMaze().getPassDots());
	}
	
	@Test
	public void testAddTile() {

	}

	@Test
	public void testUseTool() {

	}

	@Test
	public void testSetSelectedTileTile() {
		// The tile belongs to no maze, and setSelectedTile(Tile) is expected to accept it and
		// return that same object.
		Tile t = new Tile(1,2);
		editor.setSelectedTile(t);
		Assert.assertSame(t, editor.getSelectedTile());
	}

	@Test
	public void testSetSelectedTileIntInt() {
		editor.newLevel("asdf", 2, 3);
		// The coordinate form looks the tile up in the maze made by newLevel, so the result must
		// equal getMaze().getTile(1, 2).
		editor.setSelectedTile(1, 2);
		Assert.assertEquals(editor.getMaze().getTile(1, 2), editor.getSelectedTile());

	}

	@Test
	public void testSetSecondaryTileTile() {
		Tile t = new Tile(1,2);
		editor.setSecondaryTile(t);
		Assert.assertSame(t, editor.getSecondaryTile());
	}

	@Test
	public void testSetSecondaryTileIntInt() {
		editor.newLevel("asdf", 2, 3);
		editor.setSecondaryTile(1, 2);
		Assert.assertEquals(editor.getMaze().getTile(1, 2), editor.getSecondaryTile());
	}

	@Test
	public void testCheckSelected() {
		editor.newLevel("asdf",2, 3);
		editor.setSelectedTile(1,2);
		// checkSelected is true only at the selected coordinates. (2,2) is another tile and (3,3)
		// lies outside a 2-by-3 level in either axis order, and both must give false rather than
		// throw.
		Assert.assertTrue(editor.checkSelected(1, 2));
		Assert.assertFalse(editor.checkSelected(2, 2));
		Assert.assertFalse(editor.checkSelected(3, 3));
	}

	@Test
	public void testSetTool() {
		// Each setTool call replaces the previous tool, and getTool returns the one set last.
		editor.setTool(EditorTool.ADD_PORTAL);
		Assert.assertEquals(EditorTool.ADD_PORTAL, editor.getTool());
		editor.setTool(EditorTool.ADD_WALL);
		Assert.assertEquals(EditorTool.ADD_WALL, editor.getTool());
		editor.setTool(EditorTool.SET_SPAWN_TYPE);
		Assert.assertEquals(EditorTool.SET_SPAWN_TYPE, editor.getTool());
	}

	@Test
	public void testSetDirection() {
		editor.setDirection(Direction.NORTH);
		Assert.assertEquals(Direction.NORTH, editor.getDirection());
		editor.setDirection(Direction.WEST);
		Assert.assertEquals(Direction.WEST, editor.getDirection());
		editor.setDirection(Direction.SOUTH);
		Assert.assertEquals(Direction.SOUTH, editor.getDirection());
		editor.setDirection(Direction.EAST);
		Assert.assertEquals(Direction.EAST, editor.getDirection());
	}
}
