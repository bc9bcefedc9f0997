/*
 * Both filters run on plain File objects. Since accept checks only isDirectory and the name
 * ending, the levels folder must exist to be shown, while the two level files need not exist.
 */
package test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import view.LevelFilter;
import view.LevelPackFilter;

public class LevelFilterTest {

	@Test
	public void testEachFilterShowsFoldersAndItsOwnFiles() {
		File levels = new File("levels");
		File level = new File(levels, "level1.ots");
		File pack = new File(levels, "std.olp");

		LevelFilter levelFilter = new LevelFilter();
		assertTrue(levelFilter.accept(levels));
		assertTrue(levelFilter.accept(level));
		assertFalse(levelFilter.accept(pack));

		LevelPackFilter packFilter = new LevelPackFilter();
		assertTrue(packFilter.accept(levels));
		assertTrue(packFilter.accept(pack));
		assertFalse(packFilter.accept(level));
	}
}
