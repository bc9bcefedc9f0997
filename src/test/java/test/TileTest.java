/*
 * JUnit 4 tests of Tile, run against two tiles rebuilt before each test: one at (1,2) that keeps
 * its dot and one at (2,1) whose dot is cleared. They check coordinates, clearing and restoring
 * the dot, setting, reading and removing an exit, and the one-line and full text forms.
 */
package test;

import junit.framework.Assert;

import model.Direction;
import model.Tile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TileTest 
	{
		private Tile tile;
		private Tile tileVisit;
		
		@Before
		public void setUp() throws Exception
		{
			// Constructor arguments are x then y, as testGetXCoord and testGetYCoord confirm.
			tile = new Tile(1, 2);
			tileVisit = new Tile(2, 1);
			tileVisit.clearDot();
		}
		
		@After
		public void tearDown() throws Exception
		{

		}
		
		//test cases for hasDot()
		@Test
		public void testHasDot()
		{
			Assert.assertTrue(tile.hasDot());
			Assert.assertFalse(tileVisit.hasDot());
		}
		
		//test cases for getXCoord
		@Test
		public void testGetXCoord()
		{
			Assert.assertEquals(1, tile.getXCoord());
			Assert.assertEquals(2, tileVisit.getXCoord());
		}
		
		//test cases for getYCoord()
		@Test
		public void testGetYCoord()
		{
			Assert.assertEquals(2, tile.getYCoord());
			Assert.assertEquals(1, tileVisit.getYCoord());
		}
		
		//test cases for clearDot()
		@Test
		public void testClearDot()
		{
			tile.clearDot();
			Assert.assertFalse(tile.hasDot());
		}
		
		//test cases for resetDot()
		@Test
		public void testResetDot()
		{
			tile.clearDot();
			Assert.assertFalse(tile.hasDot());
			tile.resetDot();
			Assert.assertTrue(tile.hasDot());
		}
		
		//test cases for setExit()
		@Test
		public void testSetExitReturn()
		{
			// setExit returns true when the exit is stored.
			Assert.assertTrue(tile.setExit(Direction.NORTH, tileVisit));
		}
		
		//test cases for removeExit()
		@Test
		public void testRemoveExit()
		{
			tile.setExit(Direction.NORTH, tileVisit);
			tile.removeExit(Direction.NORTH);
			Assert.assertNull(tile.getExit(Direction.NORTH));
		}
		
		//test cases for getExit()
		@Test
		public void testGetExit()
		{
			tile.setExit(Direction.NORTH, tileVisit);
			Assert.assertSame(tileVisit, tile.getExit(Direction.NORTH));
		}
		
		//test cases for shortName()
		@Test
		public void testShortName()
		{
			Assert.assertEquals("Tile X:1 Y:2\n", tile.shortName());
		}
		
		//test cases for toString()
		@Test
		public void testToString()
		{
			// An exitless tile lists each direction as Wall in NORTH, SOUTH, EAST, WEST order;
			// after linking NORTH, that line holds the neighbour's shortName instead.
			String test1 =  "Tile X:1 Y:2\n" +
					"NORTH: Wall\n" +
					"SOUTH: Wall\n" +
					"EAST: Wall\n" +
					"WEST: Wall\n";
			
			
			String test2 =  "Tile X:1 Y:2\n" +
					"NORTH: Tile X:2 Y:1\n" +
					"SOUTH: Wall\n" +
					"EAST: Wall\n" +
					"WEST: Wall\n";
			Assert.assertEquals(test1, tile.toString());
			tile.setExit(Direction.NORTH, tileVisit);
			Assert.assertEquals(test2, tile.toString());
			
		}
		
}
