package model;

import java.util.ArrayList;
import java.util.List;

/**
 * Class representing functionality for level editor mode. Has control
 * over a game level. Main data is the current level, the chosen
 * editing tool, generic direction and selected tiles. Listeners are
 * notified after any change to the level.
 */

public class LevelEditor {
	
	//Listeners notified of changes
	private List<EditorListener> listeners;
	
	//Tool being used
	private EditorTool tool;
	
	//Generic direction for tool
	private Direction dir;
	
	//Spawn type
	private GameEntity spawnType;
	
	//Current level
	private GameLevel level = null;
	
	//Currently selected tile
	private Tile selectedTile = null;
	
	//Second selected tile (for portals)
	private Tile secondaryTile = null;
	
	/**
	 * Constructor. Creates a new editor object, 
	 * instantiating listeners, and setting the default
	 * spawn type, tool and direction.
	 */
	
	public LevelEditor() {
		// No tool is chosen at first, so useTool does nothing until setTool is called. Direction
		// starts as NORTH and spawn type as PACMAN.
		tool = null;
		dir = Direction.NORTH;
		spawnType = GameEntity.PACMAN;
		listeners = new ArrayList<EditorListener>();
	}
	
	/**
	 * Sets the spawn type to that passed.
	 * @param ent
	 *            The entity type.
	 */
	
	public void setSpawnType(GameEntity ent) {
		spawnType = ent;
	}
	
	/**
	 * Sets the level to the set passed in. Will notify all listeners that
	 * a new level has been added.
	 * @param level
	 *            Level being set to editor model.
	 */
	
	public void setLevel(GameLevel level) {
		this.level = level;
		for (EditorListener l : listeners) {
			// Listeners are told even when the level passed in is null.
			l.newLevel(new EditorEvent(this));
		}
	}
	
	/**
	 * Sets the passing number of dots for the level.
	 * @param dots
	 *            Number of dots to set passing level to.
	 */
	
	public void setPassDots(int dots) {
		// Negative counts, and calls made before a level exists, are ignored without notifying
		// listeners.
		if (dots < 0 || level == null) return;
		level.getMaze().setPassDots(dots);
		for (EditorListener l : listeners) {
			l.mazeChange(new EditorEvent(this));
		}
	}
	
	/**
	 * Returns the current level.
	 */
	
	public GameLevel getLevel() {
		return level;
	}
	
	/**
	 * Adds an extra tile at position specified, if there is a level
	 * set. Will notify listeners of a maze change.
	 * @param x
	 *            X coordinate of tile.
	 * @param y
	 *            Y coordinate of tile.
	 */
	
	public void addTile(int x, int y) {
		if (level == null) return;
		level.getMaze().addTile(x, y);
		for (EditorListener l : listeners) {
			l.mazeChange(new EditorEvent(this));
		}
	}
	
	/**
	 * If not null, uses the current tool with the current direction
	 * parameters. Notifies listeners of a maze change once the
	 * tool has been applied.
	 */
	
	public void useTool() {
		// If any piece of editing state is missing, this returns with no change and no
		// notification.
		if (level == null || dir == null || tool == null
				|| selectedTile == null) return;
		
		//Depending on tool
		switch (tool) {
			case REMOVE_TILE: //Remove selected tile
				// The level drops the tile as a spawn before the maze discards the tile.
				level.removeSpawnTile(selectedTile);
				level.getMaze().removeTile(selectedTile.getXCoord(),
											selectedTile.getYCoord());
				break;
			case ADD_WALL: //Add a single wall
				// Adding a wall means removing the exit in dir. With linkBack false the
				// neighbour's exit back stays, so the wall is one-way.
				level.getMaze().removeExit(selectedTile.getXCoord(), 
											selectedTile.getYCoord(),
											dir, false);
				break;
			case ADD_WALL_LINKED: //Add walls for each direction
				// Also removes the neighbour's opposite exit, closing the gap from both sides.
				level.getMaze().removeExit(selectedTile.getXCoord(), 
											selectedTile.getYCoord(),
											dir, true);
				break;
			case CLEAR_WALL: //Remove a given wall
				// Fails quietly at the maze edge or next to an empty slot, because addExit needs a
				// neighbour in dir.
				level.getMaze().addExit(selectedTile.getXCoord(), 
											selectedTile.getYCoord(),
											dir, false);
				break;
			case CLEAR_WALL_LINKED: //Remove the wall in all directions
				level.getMaze().addExit(selectedTile.getXCoord(), 
											selectedTile.getYCoord(),
											dir, true);
				break;
			// A one-way exit from the selected tile to the secondary tile, under dir, replacing
			// any exit already there. Returning early on a missing secondary skips the
			// notification.
			case ADD_PORTAL: //Add exit between primary and secondary
				
				//Check for valid seconday tile
				if (secondaryTile == null) return;
				
				//Add portal
				level.getMaze().addPortal(selectedTile.getXCoord(), 
										selectedTile.getYCoord(), 
										secondaryTile.getXCoord(), 
										secondaryTile.getYCoord(), 
										dir);
				break;
			case ADD_SPAWN: //Add a spawn point for character at position
				// A PACMAN spawn also becomes the player start, and is still added as a spawn
				// point below.
				if (spawnType == GameEntity.PACMAN) {
					level.setPlayerStart(selectedTile);
				}
				level.addSpawnPoint(selectedTile, spawnType);
				break;
			case CLEAR_SPAWN: //Clear spawn points at position
				level.removeSpawnTile(selectedTile);
				break;
			// Other tools change nothing but still notify listeners below.
			default:
				break;
		}
		
		for (EditorListener l : listeners) {
			l.mazeChange(new EditorEvent(this));
		}
	}
	
	/**
	 * Creates a new level with the selected properties, fills
	 * the maze with blank tiles, then notifies listeners of
	 * the new level.
	 * @param title
	 *            Title of level.
	 * @param x
	 *            Width of maze.
	 * @param y
	 *            Height of maze.
	 */
	
	public void newLevel(String title, int x, int y) {
		//Check for valid parameters
		if (title == null || x < 1 || y < 1) return;
		
		//Clear selected tiles
		selectedTile = null;
		// Old selections point into the old maze, so both are dropped.
		secondaryTile = null;
		
		//Create maze and alter the level accordingly
		Maze newMaze = new Maze(x, y, true);
		// The maze is built filled, so every tile starts linked to all its neighbours.
		level = new GameLevel(newMaze, title);
		for (EditorListener l : listeners) {
			l.newLevel(new EditorEvent(this));
		}
	}
	
	/**
	 * Sets a passed tile to be the primary/selected tile and
	 * clears the secondary tile.
	 * @param t
	 *            Tile to set as selected.
	 */
	
	public void setSelectedTile(Tile t) {
		// A new primary always drops the secondary, so a portal needs the primary chosen first and
		// the secondary after it. A null tile clears the selection.
		selectedTile = t;
		secondaryTile = null;
		for (EditorListener l : listeners) {
			l.selectionChange(new EditorEvent(this));
		}
	}
	
	/**
	 * Gets tile at position and sets it as selected,
	 * if the level is not null.
	 * @param x
	 *            X coordinate of tile location.
	 * @param y
	 *            Y coordinate of tile location.
	 */
	
	public void setSelectedTile(int x, int y) {
		// Coordinates out of range give a null tile, which clears the selection.
		if (level != null) setSelectedTile(level.getMaze().getTile(x, y));
	}
	
	/**
	 * Sets passed tile as secondary/portal tile.
	 * @param t
	 *            Tile to set as secondary.
	 */
	
	public void setSecondaryTile(Tile t) {
		// The secondary stays until the primary changes.
		secondaryTile = t;
		for (EditorListener l : listeners) {
			l.selectionChange(new EditorEvent(this));
		}
	}
	
	/**
	 * Finds tile at location and sets as secondary, if
	 * the level is not null.
	 * @param x
	 *            X coordinate of tile location.
	 * @param y
	 *            Y coordinate of tile location.
	 */
	
	public void setSecondaryTile(int x, int y) {
		if (level != null) setSecondaryTile(level.getMaze().getTile(x, y));
	}
	
	/**
	 * Checks if a tile location has been selected.
	 * @param x
	 *            X coordinate of location.
	 * @param y
	 *            Y coordinate of location.
	 * @return              True if selected.
	 */
	
	public boolean checkSelected(int x, int y) {
		// Tiles are compared by identity, not by coordinates.
		if (x >= 0 && x < level.getMaze().getMaxX()
				&& y >= 0 && y < level.getMaze().getMaxY()) {
			Tile t = level.getMaze().getTile(x, y);
			if (t == null) return false;
			else if (t == selectedTile) return true;
			else return false;
		} else return false;
	}
	
	/**
	 * Sets the current editor tool.
	 * @param tool
	 *            EditorTool to set.
	 */
	
	public void setTool(EditorTool tool) {
		this.tool = tool;
		for (EditorListener l : listeners) {
			l.toolChange(new EditorEvent(this));
		}
	}
	
	/**
	 * Gets the currently selected tool.
	 */
	
	public EditorTool getTool() {
		return tool;
	}
	
	/**
	 * Sets generic direction variable.
	 * @param dir
	 *            Direction to set to.
	 */
	
	public void setDirection(Direction dir) {
		// Unlike setTool, this does not notify listeners. A null direction makes useTool do
		// nothing.
		this.dir = dir;
	}
	
	/**
	 * Returns generic direction variable.
	 */
	
	public Direction getDirection() {
		return dir;
	}
	
	/**
	 * Getter for the currently selected tile.
	 */
	
	public Tile getSelectedTile() {
		return selectedTile;
	}
	
	/**
	 * Getter for the secondary/portal selected tile.
	 */
	
	public Tile getSecondaryTile() {
		return secondaryTile;
	}
	
	/**
	 * Returns current level maze, or null if there is
	 * no current level.
	 */
	
	public Maze getMaze() {
		if (level != null) return level.getMaze();
		return null;
	}
	
	/**
	 * Returns true if the current level exists and
	 * is valid. False otherwise.
	 */
	
	public boolean hasValidLevel() {
		if (level == null) return false;
		return level.isValid();
	}
	
	/**
	 * Adds an input EditorListener to listeners.
	 * @param listener
	 *            EditorListener to add.
	 */
	
	public void addEditorListener(EditorListener listener) {
		// Duplicates are kept; a listener added twice is notified twice.
		listeners.add(listener);
	}
	
	/**
	 * Removes an input EditorListener from listeners.
	 * @param listener
	 *            EditorListener to remove.
	 */
	
	public void removeEditorListener(EditorListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * Removes/clears all listeners.
	 */
	
	public void removeAllListeners() {
		listeners.clear();
	}

}
