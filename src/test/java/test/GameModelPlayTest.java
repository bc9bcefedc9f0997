/*
 * EventLog records event names so that tests can compare the exact order in which GameModel fires
 * them, and play turns w, s, a and d into directions and any other key into a wait. The pack test
 * reads levels/std.olp from the working directory, while the rule tests use a 3 by 3 level built
 * in code. JUnit makes a new instance per test, so the log starts empty each time.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.Direction;
import model.GameEntity;
import model.GameEvent;
import model.GameLevel;
import model.GameListener;
import model.GameModel;
import model.Ghost;
import model.LevelPack;
import model.Maze;

import org.junit.Test;

/**
 * Plays the shipped standard level pack through GameModel, then checks the turn rules one by one.
 */
public class GameModelPlayTest {

	/** Records the names of the events in the order they fire. */
	private static class EventLog implements GameListener {
		List<String> events = new ArrayList<String>();

		public void playerMove(GameEvent e) { events.add("playerMove"); }
		public void playerDeath(GameEvent e) { events.add("playerDeath"); }
		public void levelReset(GameEvent e) { events.add("levelReset"); }
		public void gameOver(GameEvent e) { events.add("gameOver"); }
		public void levelComplete(GameEvent e) { events.add("levelComplete"); }
		public void newGame(GameEvent e) { events.add("newGame"); }
	}

	private EventLog log = new EventLog();

	private void play(GameModel model, String keys) {
		for (char key : keys.toCharArray()) {
			model.makeMove(key == 'w' ? Direction.NORTH : key == 's' ? Direction.SOUTH
					: key == 'a' ? Direction.WEST : key == 'd' ? Direction.EAST : null);
		}
	}

	@Test
	public void testPlayStandardLevelPack() {
		GameModel model = new GameModel(LevelPack.importLevel(new File("levels/std.olp")));
		model.addGameListener(log);
		assertEquals("Warm Up", model.getLevel().getTitle());
		assertFalse(model.lastLevel());

		// Into the gap on the left, where the ghost comes up and catches the waiting player.
		play(model, "aaaaas");
		assertEquals(6, model.getPlayer().dotsEaten());
		// These are two waits: each turn fires playerMove, and the catch on the second adds
		// playerDeath after it, because makeMove fires the move first.
		play(model, "ee");
		assertEquals(List.of("playerMove", "playerMove", "playerDeath"),
				log.events.subList(log.events.size() - 3, log.events.size()));
		assertEquals(2, model.getPlayer().getLives());

		model.resetLevel();
		play(model, "aaaasdddd");
		assertEquals("levelComplete", log.events.get(log.events.size() - 1));
		assertEquals(9, model.getPlayer().dotsEaten());

		// The same player carries on, keeping its lives and total dots, and stands on the new
		// level's start.
		model.loadNextLevel();
		assertEquals("Two Walls", model.getLevel().getTitle());
		assertTrue(model.lastLevel());
		assertEquals(2, model.getPlayer().getLives());
		assertEquals(9, model.getPlayer().getDotsEatenTotal());
		assertSame(model.getLevel().getPlayerStart(), model.getPlayer().getTile());
		assertEquals(2, model.getNumGhosts());

		play(model, "wwasssddwww");
		assertEquals("levelComplete", log.events.get(log.events.size() - 1));
		assertEquals(20, model.getPlayer().dotsEaten());

		// The log is cleared so that only this call's events are compared; on the pack's last
		// level the call fires gameOver alone and loads no level.
		log.events.clear();
		model.loadNextLevel();
		assertEquals(List.of("gameOver"), log.events);

		// A new game starts the pack again from its first level with a new player.
		model.resetGame();
		assertEquals("Warm Up", model.getLevel().getTitle());
		assertEquals(3, model.getPlayer().getLives());
		assertEquals(0, model.getPlayer().dotsEaten());
		assertEquals(30, model.getMaze().dotsRemaining());
	}

	/**
	 * The player starts on (0, 0). The PACMAN spawn point makes no ghost, so the random ghost at
	 * (2, 2) is ghost 0 and the horizontal one at (1, 0), beside the start, is ghost 1. The log is
	 * added after construction, so the newGame and levelReset events fired there are not recorded.
	 */
	private GameModel singleLevel() {
		Maze maze = new Maze(3, 3, true);
		GameLevel level = new GameLevel(maze, "Rules");
		level.setPlayerStart(maze.getTile(0, 0));
		level.addSpawnPoint(maze.getTile(1, 2), GameEntity.PACMAN);
		level.addSpawnPoint(maze.getTile(2, 2), GameEntity.GHOST_RANDOM);
		level.addSpawnPoint(maze.getTile(1, 0), GameEntity.GHOST_HORIZONTAL);
		GameModel model = new GameModel(level);
		model.addGameListener(log);
		return model;
	}

	@Test
	public void testGhostsComeFromGhostSpawnPointsOnly() {
		GameModel model = singleLevel();
		assertEquals(2, model.getNumGhosts());
		assertEquals(Ghost.RANDOM, model.getGhost(0).getMovePreference());
		assertEquals(Ghost.HORIZONTAL, model.getGhost(1).getMovePreference());
		// Index 2 is past the two ghosts, so getGhost gives null.
		assertNull(model.getGhost(2));
	}

	@Test
	public void testWaitingLeavesThePlayerInPlace() {
		GameModel model = singleLevel();
		// The ghost beside the player steps onto its tile while it waits.
		model.makeMove(null);
		assertSame(model.getMaze().getTile(0, 0), model.getPlayer().getTile());
		// A null direction skips player.move, so the wait counts as no move.
		assertEquals(0, model.getPlayer().getMovesMade());
		// Lives go from 3 to 2, so no gameOver follows the death.
		assertEquals(List.of("playerMove", "playerDeath"), log.events);
	}

	@Test
	public void testNoMovesAfterTheLastLife() {
		GameModel model = singleLevel();
		// Each wait is caught because nothing resets the level between turns; the third catch uses
		// the last life and fires gameOver.
		model.makeMove(null);
		model.makeMove(null);
		model.makeMove(null);
		assertEquals("gameOver", log.events.get(log.events.size() - 1));
		log.events.clear();
		// makeMove returns at once for a dead player: no event fires and the player stays on (0,
		// 0).
		model.makeMove(Direction.SOUTH);
		assertTrue(log.events.isEmpty());
		assertSame(model.getMaze().getTile(0, 0), model.getPlayer().getTile());
	}

	@Test
	public void testSingleLevelIsTheLast() {
		GameModel model = singleLevel();
		// Without a pack, lastLevel is true, so loadNextLevel only fires gameOver.
		assertTrue(model.lastLevel());
		model.loadNextLevel();
		assertEquals(List.of("gameOver"), log.events);
	}
}
