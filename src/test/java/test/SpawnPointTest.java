/*
 * Checks that a SpawnPoint built from a standalone tile at (1,1) and PACMAN returns that same tile
 * object and that entity type.
 */
package test;

import model.GameEntity;
import model.SpawnPoint;
import model.Tile;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SpawnPointTest {

	Tile tile;
	SpawnPoint sp;
	
	@Before
	public void setUp() throws Exception {
		tile = new Tile(1,1);
		sp = new SpawnPoint(tile, GameEntity.PACMAN);
	}

	@Test
	public void testGetSpawnTile() {
		Assert.assertSame(tile, sp.getSpawnTile());
	}

	@Test
	public void testGetSpawnType() {
		Assert.assertEquals(GameEntity.PACMAN, sp.getSpawnType());
	}

}
