package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import model.LevelPack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Saves a pack as the level-pack creator does and reads it back as the game does.
 */
public class LevelPackTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void testSaveAndReadPack() {
		LevelPack pack = new LevelPack();
		pack.addLevel("second.ots");
		pack.addLevel("first.ots");
		File file = new File(folder.getRoot(), "mine.olp");
		assertTrue(pack.exportLevelPack(file));

		LevelPack read = LevelPack.importLevel(file);
		assertEquals(2, read.numLevels());
		assertEquals("second.ots", read.getNextLevel());
		assertEquals("first.ots", read.getNextLevel());
		assertTrue(read.isLastLevel());
	}
}
