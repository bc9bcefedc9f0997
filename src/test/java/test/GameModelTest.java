/*
 * Drives GameModel over a 3x3 level with the player starting at (1,1) and ghost spawn points at
 * (0,0) and (0,1). It checks where entities are placed, ghost lookup by index, the events raised
 * during moves, and how resetLevel and resetGame restore dots, positions and lives. A private
 * listener records which callbacks fired as boolean flags. setUp calls resetGame after building
 * the model and before any test reads positions.
 */
package test;

import junit.framework.TestCase;

import model.Direction;
import model.GameEntity;
import model.GameEvent;
import model.GameLevel;
import model.GameListener;
import model.GameModel;
import model.Maze;
import model.Tile;

import org.junit.Test;

public class GameModelTest extends TestCase {

	/**
	 * Each flag turns true on its callback and nothing resets it, so a test only learns that an
	 * event fired at least once since the listener was attached.
	 */
	private class TestListener implements GameListener
	{
		public boolean playerMoved;
		public boolean playerDeath;
		public boolean gameOver;
		public boolean levelComplete;

		public void playerMove(GameEvent event)
		{
			playerMoved = true;
		}

		public void playerDeath(GameEvent event)
		{
			playerDeath = true;
		}

		public void gameOver(GameEvent event)
		{
			gameOver = true;
		}
		

		public void levelComplete(GameEvent event){
			levelComplete = true;
		}
		
		@Override
		public void levelReset(GameEvent event) {
			//not in test scope, yet?
		}

		@Override
		public void newGame(GameEvent event) {
			
		}
		
	}
	private Maze maze;
	private GameLevel level;
	private GameModel model;
	private TestListener testListener;

	/**
	 * Sets up the test case.
	 */
	@Override
	protected void setUp()
	{
		maze = new Maze(3,3,true);
		level = new GameLevel(maze, "Test Maze");
		level.setPlayerStart(maze.getTile(1, 1));
		level.addSpawnPoint(maze.getTile(0, 0), GameEntity.GHOST_HORIZONTAL);
		level.addSpawnPoint(maze.getTile(0, 1), GameEntity.GHOST_VERTICAL);
		testListener = new TestListener();
		model = new GameModel(level);
		model.resetGame();
	}

	@Test 
	public void testGameModelGameLevel()
	{
		assertEquals(maze.getTile(1, 1), model.getPlayer().getTile());
		assertEquals(maze.getTile(0, 0), model.getGhost(0).getTile());
	}
	
	public void testGetGhost()
	{
		// Index -1 and every index from 2 upward, past the two spawn points, are expected to give
		// null rather than throw.
		assertNull(model.getGhost(-1));
		for(int i = 0; i < 10; i++)
		{
			if(i < 2)
				assertNotNull(model.getGhost(i));
			else
				assertNull(model.getGhost(i));
			
		}
	}

	@Test
	public void testMakeMove()
	{
		model.addGameListener(testListener);

		// Verify event is getting raised when player moves
		model.getMaze().setPassDots(0);
		model.makeMove(Direction.EAST);
		assertTrue(testListener.playerMoved);

		// Verify player death is getting called and reset if the ghost is in the way of the players path
		model.makeMove(Direction.NORTH);
		assertTrue(testListener.playerDeath);

		// Verify level is complete when all dots are gone
		model.resetLevel();
		// Dots are cleared after resetLevel, because a reset puts every dot back as testResetLevel
		// shows; the next move should then report levelComplete.
		for(Tile t : model.getMaze())
			t.clearDot();
		model.makeMove(Direction.EAST);
		assertTrue(testListener.levelComplete);

		// Verify game over is getting called when last life is gone
		model.makeMove(Direction.WEST);
		model.resetLevel();
		model.makeMove(Direction.WEST);
		assertTrue(testListener.gameOver);
	}

	@Test
	public void testResetLevel()
	{
		model.makeMove(Direction.SOUTH);
		model.makeMove(Direction.EAST);
		model.resetLevel();
		
		// resetLevel must put a dot back on every tile of the shared maze, including tiles the
		// player passed over.
		for(Tile t : maze)
			assertTrue(t.hasDot());

		assertEquals(maze.getTile(1, 1), model.getPlayer().getTile());
		assertEquals(maze.getTile(0, 0), model.getGhost(0).getTile());
	}

	@Test
	public void testResetGame()
	{
		model.makeMove(Direction.SOUTH);
		model.makeMove(Direction.EAST);
		model.resetLevel();

		// Lives are removed directly on the player, bypassing the model, to reach the dead state;
		// resetGame must then bring back all three lives.
		model.getPlayer().loseLife();
		model.getPlayer().loseLife();
		model.getPlayer().loseLife();
		assertTrue(model.getPlayer().isDead());
		
		model.resetGame();
		assertFalse(model.getPlayer().isDead());
		assertEquals(3, model.getPlayer().getLives());
		
		for(Tile t : maze)
			assertTrue(t.hasDot());

		assertEquals(maze.getTile(1, 1), model.getPlayer().getTile());
		assertEquals(maze.getTile(0, 0), model.getGhost(0).getTile());
	}
}
