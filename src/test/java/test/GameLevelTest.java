/*
 * Checks GameLevel against a new 3x3 maze built before every test. It covers completion once every
 * dot is cleared, the maze getter, a player start that begins null and can be set and cleared, and
 * the indexed list of ghost spawn points. Each test gets its own GameLevel, so spawn point counts
 * start from zero.
 */
package test;

import junit.framework.Assert;

import model.GameEntity;
import model.GameLevel;
import model.Maze;
import model.MazeIterator;
import model.Tile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GameLevelTest {

	final int maxSize = 3;
	Tile[][] array;
	MazeIterator mi;
	Maze maze;
	GameLevel gl;
	
	@Before
	public void setUp() throws Exception {
		maze = new Maze(3,3,true);
		gl = new GameLevel(maze, "Test Maze");
	}

	@After
	public void tearDown() throws Exception {
	
	}

	@Test
	public void testIsComplete() {
		// The dots are cleared through the maze returned by getMaze, so isComplete is expected to
		// see changes made to that maze.
		Maze m = gl.getMaze();
		
		for(Tile t : m)
			t.clearDot();
		
		Assert.assertTrue(gl.isComplete());
	}

	@Test
	public void testGetMaze() {
		Assert.assertEquals(maze, gl.getMaze());
	}

	@Test
	public void testSetAndGetPlayerStart() {
		Assert.assertNull(gl.getPlayerStart());
		// The tile is built on its own rather than taken from the maze, and the level is expected
		// to hand back that tile.
		Tile t = new Tile(1,1);
		gl.setPlayerStart(t);
		Assert.assertEquals(t, gl.getPlayerStart());
	}

	@Test
	public void testClearPlayerStart() {
		Tile t = new Tile(1,1);
		gl.setPlayerStart(t);
		gl.clearPlayerStart();
		Assert.assertNull(gl.getPlayerStart());
	}

	@Test
	public void testClearSpawnPoint()
	{
		Tile t = new Tile(1,1);
		gl.addSpawnPoint(t, GameEntity.GHOST_VERTICAL);
		t = new Tile(1,2);
		gl.addSpawnPoint(t, GameEntity.GHOST_VERTICAL);
		Assert.assertEquals(2, gl.getNumSpawnPoints());
		// Index 0 removes the first of the two spawn points and returns true. Out-of-range
		// indexes, negative or Integer.MAX_VALUE, must return false rather than throw.
		Assert.assertTrue(gl.clearSpawnPoint(0));
		Assert.assertEquals(1, gl.getNumSpawnPoints());
		Assert.assertFalse(gl.clearSpawnPoint(-10));
		Assert.assertFalse(gl.clearSpawnPoint(Integer.MAX_VALUE));
	}
	
	@Test
	public void testGetAddSpawnPoints()
	{
		Tile t = new Tile(1,1);
		gl.addSpawnPoint(t, GameEntity.GHOST_VERTICAL);
		t = new Tile(1,2);
		gl.addSpawnPoint(t, GameEntity.GHOST_VERTICAL);
		Assert.assertEquals(2, gl.getNumSpawnPoints());
	}
	
	@Test
	public void testGetGhostStart()
	{
		Tile t = new Tile(1,1);
		gl.addSpawnPoint(t, GameEntity.GHOST_VERTICAL);
		
		// Spawn points are read back by index in the order they were added, and each keeps both
		// the tile and the entity type passed to addSpawnPoint.
		Assert.assertEquals(t, gl.getSpawnPoint(0).getSpawnTile());
		Assert.assertEquals(GameEntity.GHOST_VERTICAL, gl.getSpawnPoint(0).getSpawnType());
	}
}
