package test;

import junit.framework.TestCase;

import model.Direction;
import model.Ghost;
import model.Maze;
import model.Player;
import model.Tile;

import org.junit.Test;

public class CharacterTest extends TestCase{

	Maze maze = new Maze(5,5,true);
	
	/*It is up to an implementing class to decide the contents of character, 
	 * they just need to make a few calls to super to get the character set up.*/
	Player p;
	
	protected void setUp() {
		// setUp closes every exit on the outer edge. testMove relies on this so that a move off
		// the border leaves the player where it is.
		maze.removeExit(0, 0, Direction.NORTH, false);
		maze.removeExit(1, 0, Direction.NORTH, false);
		maze.removeExit(2, 0, Direction.NORTH, false);
		maze.removeExit(3, 0, Direction.NORTH, false);
		maze.removeExit(4, 0, Direction.NORTH, false);
		
		maze.removeExit(0, 4, Direction.SOUTH, false);
		maze.removeExit(1, 4, Direction.SOUTH, false);
		maze.removeExit(2, 4, Direction.SOUTH, false);
		maze.removeExit(3, 4, Direction.SOUTH, false);
		maze.removeExit(4, 4, Direction.SOUTH, false);
		
		maze.removeExit(0, 0, Direction.WEST, false);
		maze.removeExit(0, 1, Direction.WEST, false);
		maze.removeExit(0, 2, Direction.WEST, false);
		maze.removeExit(0, 3, Direction.WEST, false);
		maze.removeExit(0, 4, Direction.WEST, false);
		
		maze.removeExit(4, 0, Direction.EAST, false);
		maze.removeExit(4, 1, Direction.EAST, false);
		maze.removeExit(4, 2, Direction.EAST, false);
		maze.removeExit(4, 3, Direction.EAST, false);
		maze.removeExit(4, 4, Direction.EAST, false);
		
		// These two-way cuts come after the edge exits are gone. They leave corner (4,0) with only
		// a west exit and corner (0,4) with only an east exit, so any ghost starting there has
		// exactly one move.
		maze.removeExit(0, 4, Direction.NORTH, true);
		maze.removeExit(4, 0, Direction.SOUTH, true);
		
		/* We will use the player in the test to implement Character */
		p = new Player(maze.getTile(2, 2),2);
	}

	protected void tearDown()  {
		/* Nothing to do */
	}
	
	@Test
	public void testMove()
	{
		int x = 2;
		int y = 2;

		// Three moves north from (2,2): y goes 1, then 0, then stays 0 because the north edge is
		// closed.
		for(int i = 0; i<=2; i++)
		{
			p.move(Direction.NORTH);
			if(y > 0)
				y--;
			assertEquals(maze.getTile(x, y), p.getTile());
		}

		// Five moves south from y 0: 1, 2, 3, 4, then blocked at 4. The east and west loops below
		// do the same along x.
		for(int i = 0; i<=4; i++)
		{
			p.move(Direction.SOUTH);
			if(y < 4)
				y++;
			assertEquals(maze.getTile(x, y), p.getTile());
		}
		
		for(int i = 0; i<=2; i++)
		{
			p.move(Direction.EAST);
			if(x < 4)
				x++;
			assertEquals(maze.getTile(x, y), p.getTile());
		}
		
		for(int i = 0; i<=4; i++)
		{
			p.move(Direction.WEST);
			if(x > 0)
				x--;
			assertEquals(maze.getTile(x, y), p.getTile());
		}
	}

	@Test
	public void testGetNeighbour(){
		Tile neighbour = p.getNeighbour(Direction.NORTH);
		assertEquals(this.maze.getTile(2, 1), neighbour);
		
		neighbour = p.getNeighbour(Direction.SOUTH);
		assertEquals(this.maze.getTile(2, 3), neighbour);
		
		neighbour = p.getNeighbour(Direction.EAST);
		assertEquals(this.maze.getTile(3, 2), neighbour);
		
		neighbour = p.getNeighbour(Direction.WEST);
		assertEquals(this.maze.getTile(1, 2), neighbour);
		
		// getNeighbour follows exits, not grid positions, so it returns null here even though tile
		// (2,1) still exists.
		maze.removeExit(2, 2, Direction.NORTH, true);
		assertNull(p.getNeighbour(Direction.NORTH));
	}
	
	@Test
	public void testSetTile()
	{
		//setting a null tile should leave p's tile unchanged
		p.setTile(null);
		assertEquals(maze.getTile(2, 2),p.getTile());
		
		//p's tile should be (0,0) now.
		p.setTile(maze.getTile(0, 0));
		assertEquals(maze.getTile(0, 0),p.getTile());
		
		//(0,0) should have no dots.
		assertTrue( ! p.getTile().hasDot());
		
	}
	
	@Test
	public void testLoseLife()
	{
		// The first loss leaves one life and returns false; the second uses up the lives and
		// returns true.
		assertTrue( ! p.loseLife());
		assertTrue(p.loseLife());
	}
	

	@Test
	public void testGetNextMove()
	{
		// 24 slots: one ghost for each tile of the 5x5 maze except the player's tile (2,2).
		Ghost[] ghosts = new Ghost[24];
		int i=0;
		for(Tile t : maze)
		{
			// Skipping (2,2) gives every tile visited after it an index one lower than its place
			// in the iteration order.
			if(t.getXCoord() == 2 && t.getYCoord() == 2)
				continue;
			else
			{
				ghosts[i]=new Ghost(t,p);
				i++;
			}
		}
		/* The order in which ghosts is filled is inherent to our maze and won't change*/
   		/* Selecting the correct answer relies on the order of "Direction" being
		   "North, East, South, West".  This requirement should be preserved 
		   throughout the lifetime of the project.*/
		
		//The current structure of the test relies on internal logic from
		//our algorithm.  Changing this logic will likely invalidate 
		//the test cases below.
		
		//Because this might need to change, this should be the lowest 
		//priority test.
		Tile nextMove;
		nextMove = ghosts[0].getNextMove();
		assertEquals(maze.getTile(0,1), nextMove);
		
		nextMove = ghosts[1].getNextMove();
		assertEquals(maze.getTile(1,1), nextMove);
		
		nextMove = ghosts[2].getNextMove();
		assertEquals(maze.getTile(2, 1), nextMove);
		
		nextMove = ghosts[3].getNextMove();
		assertEquals(maze.getTile(3, 1), nextMove);
		
		nextMove = ghosts[4].getNextMove();
		assertEquals(maze.getTile(3, 0), nextMove);
		
		nextMove = ghosts[5].getNextMove();
		assertEquals(maze.getTile(1, 1), nextMove);
		
		nextMove = ghosts[6].getNextMove();
		assertEquals(maze.getTile(1, 2), nextMove);
		
		nextMove = ghosts[7].getNextMove();
		assertEquals(maze.getTile(2, 2), nextMove);
		
		nextMove = ghosts[8].getNextMove();
		assertEquals(maze.getTile(3, 2), nextMove);
		
		nextMove = ghosts[9].getNextMove();
		assertEquals(maze.getTile(3, 1), nextMove);
		
		nextMove = ghosts[10].getNextMove();
		assertEquals(maze.getTile(1, 2), nextMove);
		
		nextMove = ghosts[11].getNextMove();
		assertEquals(maze.getTile(2, 2), nextMove);
		
		nextMove = ghosts[12].getNextMove();
		assertEquals(maze.getTile(2, 2), nextMove);
		
		nextMove = ghosts[13].getNextMove();
		assertEquals(maze.getTile(3, 2), nextMove);
		
		nextMove = ghosts[14].getNextMove();
		assertEquals(maze.getTile(1, 3), nextMove);
		
		nextMove = ghosts[15].getNextMove();
		assertEquals(maze.getTile(1, 2), nextMove);
		
		nextMove = ghosts[16].getNextMove();
		assertEquals(maze.getTile(2, 2), nextMove);
		
		nextMove = ghosts[17].getNextMove();
		assertEquals(maze.getTile(3, 2), nextMove);
		
		nextMove = ghosts[18].getNextMove();
		assertEquals(maze.getTile(3, 3), nextMove);
		
		nextMove = ghosts[19].getNextMove();
		assertEquals(maze.getTile(1, 4), nextMove);
		
		nextMove = ghosts[20].getNextMove();
		assertEquals(maze.getTile(1, 3), nextMove);
		
		nextMove = ghosts[21].getNextMove();
		assertEquals(maze.getTile(2, 3), nextMove);
		
		nextMove = ghosts[22].getNextMove();
		assertEquals(maze.getTile(3, 3), nextMove);

		nextMove = ghosts[23].getNextMove();
		assertEquals(maze.getTile(4, 3), nextMove);
	}
	
	@Test
	public void testisDead()
	{
		p.loseLife();
		p.loseLife();
		// Two losses are enough because setUp gives the player 2 lives.
		assertTrue(p.isDead());
	}
	
	@Test
	public void testSetLastMove()
	{
		p.setLastMove(Direction.SOUTH);
		assertEquals(Direction.SOUTH, p.getLastMove());
	}
	
}
