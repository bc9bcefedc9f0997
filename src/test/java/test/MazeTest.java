package test;

import junit.framework.Assert;

import model.Direction;
import model.Maze;
import model.MazeIterator;
import model.Tile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MazeTest {

	final int maxSize = 3;
	Tile[][] array;
	MazeIterator mi;
	Maze maze;
	
	@Before
	public void setUp() throws Exception 
	{
		// Built with true, so each of the 9 tiles holds a dot; testDotsRemaining and
		// testIsComplete count on that.
		maze = new Maze(3,3,true);
	}

	@After
	public void tearDown() throws Exception {
		
	}

	@Test
	public void testAddTile() 
	{
		// Starts from an empty grid. Valid coordinates run from 0 to 2 on both axes of this 3x3
		// maze.
		maze.clearMaze();
		
		//testing all the boundaries of this method using a 3x3 grid
		//testing valid add
		Assert.assertTrue(maze.addTile(0,1));
		
		//testing invalid add x
		Assert.assertFalse(maze.addTile(3, 1));
		
		//testing invalid add y
		Assert.assertFalse(maze.addTile(0, 3));
		
		//testing invalid negative x
		Assert.assertFalse(maze.addTile(-2, 1));
		
		//testing invalid negative y
		Assert.assertFalse(maze.addTile(0, -1));
		
	}

	@Test
	public void testGetTile() 
	{
		//valid x,y
		Tile t = maze.getTile(0, 2);
		Assert.assertEquals(0, t.getXCoord());
		Assert.assertEquals(2, t.getYCoord());
		
		//invalid negative x
		Assert.assertNull(maze.getTile(-1, 0));
		
		//invalid negative y
		Assert.assertNull(maze.getTile(1, -2));
		
		//invalid x
		Assert.assertNull(maze.getTile(3, 0));
		
		//invalid y
		Assert.assertNull(maze.getTile(0, 3));
	}

	@Test
	public void testRemoveTile()
	{
		//valid x,y
		Assert.assertTrue(maze.removeTile(0, 1));
		// After removal, getTile gives null for that position.
		Assert.assertNull(maze.getTile(0, 1));
		
		//testing invalid x
		Assert.assertFalse(maze.removeTile(3, 1));
		
		//testing invalid y
		Assert.assertFalse(maze.removeTile(0, 3));
		
		//testing invalid negative x
		Assert.assertFalse(maze.removeTile(-2, 1));
		
		//testing invalid negative y
		Assert.assertFalse(maze.removeTile(0, -1));
	}

	@Test
	public void testGetNeighbour()
	{
		//Valid neighbors
		Assert.assertSame(maze.getNeighbour(maze.getTile(1, 1), Direction.NORTH), maze.getTile(1, 0));
		Assert.assertSame(maze.getNeighbour(maze.getTile(1, 1), Direction.SOUTH), maze.getTile(1, 2));
		Assert.assertSame(maze.getNeighbour(maze.getTile(1, 1), Direction.EAST), maze.getTile(2, 1));
		Assert.assertSame(maze.getNeighbour(maze.getTile(1, 1), Direction.WEST), maze.getTile(0, 1));
		
		//Invalid neighbor
		maze.removeTile(1, 0);
		// With (1,0) removed, (1,1) has no north neighbour, and getNeighbour returns null.
		Assert.assertNull(maze.getNeighbour(maze.getTile(1, 1), Direction.NORTH));
	}

	@Test
	public void testClearMaze()
	{
		maze.clearMaze();
		
		// This passes whether the iterator yields null for empty positions or yields nothing at
		// all.
		for(Tile t : maze)
		{
			Assert.assertNull(t);
		}
	}

	@Test
	public void testDotsRemaining() {
		Assert.assertEquals(9, maze.dotsRemaining());
	}

	@Test
	public void testIsComplete() {
		// With 9 dots left, pass dots of 10 or 9 complete the maze and 0 does not. The maze is
		// therefore complete once dotsRemaining is at most passDots.
		maze.setPassDots(10);
		Assert.assertTrue(maze.isComplete());
		
		maze.setPassDots(9);
		Assert.assertTrue(maze.isComplete());
		
		maze.setPassDots(0);
		Assert.assertFalse(maze.isComplete());
	}

	@Test
	public void testAddExit() 
	{
		//adding a valid two way portal
		maze.removeExit(1, 0, Direction.SOUTH, true);
		maze.removeExit(1, 1, Direction.SOUTH, true);
		maze.addExit(1, 1, Direction.NORTH, true);
		Assert.assertSame(maze.getTile(1, 0), maze.getTile(1, 1).getExit(Direction.NORTH));
		Assert.assertSame(maze.getTile(1, 1), maze.getTile(1, 0).getExit(Direction.SOUTH));
		
		//adding a one way portal
		maze.addExit(1, 1, Direction.SOUTH, false);
		Assert.assertSame(maze.getTile(1, 2), maze.getTile(1, 1).getExit(Direction.SOUTH));
		// This is still null because the two-way removal above cleared it, and a one-way add sets
		// only the exit on (1,1).
		Assert.assertNull(maze.getTile(1, 2).getExit(Direction.NORTH));
	}
	
	@Test
	public void testRemoveExit() 
	{
		//two way exit
		maze.removeExit(1, 1, Direction.NORTH, true);
		Assert.assertNull(maze.getTile(1, 1).getExit(Direction.NORTH));
		Assert.assertNull(maze.getTile(1, 0).getExit(Direction.SOUTH));
		
		//one way exit
		maze.removeExit(1, 1, Direction.SOUTH, false);
		// A one-way removal leaves the reverse exit from (1,2) in place.
		Assert.assertSame(maze.getTile(1, 1),maze.getTile(1, 2).getExit(Direction.NORTH));
		Assert.assertNull(maze.getTile(1, 1).getExit(Direction.SOUTH));
	}

	@Test
	public void testGetMaxX() 
	{
		// getMaxX is the width, 3, not the highest index, 2.
		Assert.assertEquals(3, maze.getMaxX());
	}

	@Test
	public void testGetMaxY() 
	{
		Assert.assertEquals(3, maze.getMaxY());
	}

	@Test
	public void testIterator() {
		Assert.assertTrue(maze.iterator() instanceof MazeIterator);
	}
	
	@Test
	public void testSetGetPassDots(){
		maze.setPassDots(10);
		Assert.assertEquals(10, maze.getPassDots());
	}
}
