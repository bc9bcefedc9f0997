package model;

import java.util.Iterator;

/**
 * The maze class, a 2D array of tiles to represent all those which are
 * able to be walked on in the game world.
 */

public class Maze implements Iterable<Tile> {
	
	//2D array of maze tiles
	private Tile[][] mazeTiles;
	
	//Size of maze
	private int maxX;
	private int maxY;
	
	//Number of dots remaining to pass
	private int passDots;
	
	/**
	 * Creates a new maze, either filled with connected tiles or empty.
	 * @param maxX
	 *            Number of maze tiles horizontally.
	 * @param maxY
	 *            Number of maze tiles vertically.
	 * @param filled
	 *            Boolean for true 'full' maze, false empty.
	 */
	
	public Maze(int maxX, int maxY, boolean filled) {
		
		//Create maze tiles array
		mazeTiles = new Tile[maxX][maxY];
		
		//Initialise default pass dots
		passDots = 0;
		
		//Set size of maze
		this.maxX = maxX;
		this.maxY = maxY;
		
		// Tiles are added in order, and each links both ways to neighbours that already exist, so
		// the full grid ends up connected. For example, adding (1,0) also links (0,0) east to it.
		if (filled) {
			
			//Populate maze with tiles
			for (int x = 0; x < maxX; x++) {
				for (int y = 0; y < maxY; y++) {
					addTile(x, y);
				}
			}
			
		} else {
			// Every slot is left null, so the maze has no tiles.
			clearMaze();
		}
	}
	
	/**
	 * Adds a new tile to the maze and 
	 * links it with its neighbours.
	 * @param x
	 *            X coordinate of the new tile.
	 * @param y
	 *            Y coordinate of the new tile.
	 * @return Boolean
	 *            True if successfully created tile.
	 */
	
	public boolean addTile(int x, int y) {
		//Check for valid tile
		if (x < 0 || x >= maxX || y < 0 ||
				y >= maxY) 
			return false;
		else if (mazeTiles[x][y] != null) return false;
		
		//Add new tile to maze
		Tile newTile = new Tile(x, y);
		mazeTiles[x][y] = newTile;
		
		//Add links to neighbours
		for (Direction d : Direction.values()) {
			// addExit returns false at edges and next to empty slots; that result is ignored here.
			addExit(x, y, d, true);
		}
		return true;
	}
	
	/**
	 * Adds a new tile to the maze 
	 * without any links to its
	 * neighbours.
	 * @param x
	 *            X coordinate of the new tile.
	 * @param y
	 *            Y coordinate of the new tile.
	 * @return Boolean
	 *            True if successfully created tile.
	 */
	
	public boolean addExitlessTile(int x, int y) {
		//Check for valid tile
		if (x < 0 || x >= maxX || y < 0 ||
				y >= maxY) 
			return false;
		else if (mazeTiles[x][y] != null) return false;
		
		//Add new tile to maze (with no exits)
		Tile newTile = new Tile(x, y);
		// Neighbours are not linked to the new tile either.
		mazeTiles[x][y] = newTile;
		return true;
	}
	
	/**
	 * Removes a tile from the maze, also breaking its
	 * exits/links.
	 * @param x
	 *            X coordinate of deleted tile.
	 * @param y
	 *            Y coordinate of deleted tile.
	 * @return Boolean
	 *            True if successfully removed.
	 */
	
	public boolean removeTile(int x, int y) {
		//Check tile is valid
		if (x < 0 || x >= maxX || y < 0 ||
				y >= maxY) 
			return false;
		else if (mazeTiles[x][y] == null) return false;
		
		//Preemtive break of neighbouring links
		Tile delTile = mazeTiles[x][y];
		// Every tile is scanned, because portal exits can point here from tiles that are not
		// adjacent. The iterator yields empty slots as null.
		for (Tile t : this) {
			if (t != null) {
				for (Direction d : Direction.values()) {
					if (t.getExit(d) == delTile) {
						t.removeExit(d);
					}
				}
			}
		}
		// The removed tile's own exits are left as they are; it is only dropped from the grid.
		mazeTiles[x][y] = null;
		return true;
	}
	
	/**
	 * Returns the tile at a given location.
	 * @param x
	 *            X coordinate of tile.
	 * @param y
	 *            Y coordinate of tile.
	 * @return Tile
	 *            Tile at location, or null.
	 */
	
	public Tile getTile(int x, int y) {
		if (x < 0 || x >= maxX || y < 0 ||
				y >= maxY) 
			return null;
		return mazeTiles[x][y];
	}
	
	/**
	 * Returns the neighbour of a tile in a given direction,
	 * if one exists.
	 * @param curTile
	 *            Tile to find neighbour of.
	 * @param dir
	 *            Direction from given tile.
	 * @return Tile
	 *            Neighbouring tile, or null.
	 */
	
	public Tile getNeighbour(Tile curTile, Direction dir) {
		//Set new tile coordinates
		int x;
		int y;
		
		//X & Y coords depend on orientation
		switch (dir) {
			// y grows southward, so north is y - 1.
			case NORTH:
				x = curTile.getXCoord();
				y = curTile.getYCoord() - 1;
				break;
			case SOUTH:
				x = curTile.getXCoord();
				y = curTile.getYCoord() + 1;
				break;
			case EAST:
				x = curTile.getXCoord() + 1;
				y = curTile.getYCoord();
				break;
			case WEST:
				x = curTile.getXCoord() - 1;
				y = curTile.getYCoord();
				break;
			default:
				// Directions other than these four have no neighbour.
				return null;
		}
		
		//Check for maze bounds
		if (x < 0 || x >= maxX || y < 0 ||
				y >= maxY) 
			return null;
		
		// May be null for an empty slot.
		return mazeTiles[x][y];
	}
	
	/**
	 * Clears all tiles from the maze.
	 */
	
	public void clearMaze() {
		//Set all maze slots to null
		for (int x = 0; x < maxX; x++) {
			for (int y = 0; y < maxY; y++) {
				mazeTiles[x][y] = null;
			}
		}
	}
	
	/**
	 * Resets the dots on all tiles in the maze.
	 */
	
	public void resetMaze() {
		for (Tile t : this) {
			if (t != null) t.resetDot();
		}
	}
	
	/**
	 * Collates the number of dots on the entire maze
	 * which have not been eaten.
	 * @return int
	 *            Number of uneaten dots.
	 */
	
	public int dotsRemaining() {
		int total = 0;
		for (Tile t : this) {
			if (t != null) {
				if (t.hasDot()) total++;
			}
		}
		return total;
	}
	
	/**
	 * Returns true if the dots remaining in the maze are
	 * at or below the pass threshold.
	 */
	
	public boolean isComplete() {
		// With passDots 0, every dot must be eaten. With passDots 5 and 5 dots left, the maze is
		// complete.
		if (dotsRemaining() <= passDots) return true;
		else return false;
	}
	
	/**
	 * Adds (or replaces) an exit from a tile in a given
	 * direction. If incorporating the linked wall, will 
	 * also add an exit on the neighbouring tile at the 
	 * reverse direction.
	 * @param x
	 *            X coordinate of location of tile to add exit.
	 * @param y
	 *            Y coordinate of location of tile to add exit.
	 * @param dir
	 *            Exit direction from selected tile.
	 * @param linkBack
	 *            Boolean representing if there's a reverse exit.
	 * @return
	 *            True if added, false otherwise.
	 */
	
	public boolean addExit(int x, int y, Direction dir,
							boolean linkBack) {
		Tile curTile = getTile(x, y);
		
		//Check for valid tile
		if (curTile == null) return false;
		
		//Check for valid neighbour
		Tile newTile = getNeighbour(curTile, dir);
		// Fails at the maze edge or next to an empty slot.
		if (newTile == null) return false;
		
		//Set new exit
		curTile.setExit(dir, newTile);
		
		//Add reverse exit on neighbouring tile
		if (linkBack) newTile.setExit(dir.getOpposite(), curTile);
		
		return true;
	}
	
	/**
	 * Adds an exit from one tile to another. The neighbouring
	 * tile need not be in any given direction. The reverse 
	 * connection will not be added.
	 * @param x1
	 *            X coordinate of location of first tile.
	 * @param y1
	 *            Y coordinate of location of the first tile.
	 * @param x2
	 *            X coordinate of location of second tile.
	 * @param y2
	 *            Y coordinate of location of the second tile.
	 * @param dir
	 * 			  Chosen direction for the exit.
	 * @return
	 *            True if added, false otherwise.
	 */
	
	public boolean addPortal(int x1, int y1, int x2, int y2, Direction dir) {
		Tile source = getTile(x1, y1);
		Tile destination = getTile(x2, y2);
		
		if (source == null || destination == null) return false;
		// One-way only, replacing any exit in dir. The destination need not be adjacent.
		return source.setExit(dir, destination);
	}
	
	/**
	 * Removes an exit from a tile in a given
	 * direction. If incorporating the linked wall, will 
	 * also remove an exit on the neighbouring tile at the 
	 * reverse direction.
	 * @param x
	 *            X coordinate of location of tile to remove exit.
	 * @param y
	 *            Y coordinate of location of tile to remove exit.
	 * @param dir
	 *            Exit direction from selected tile.
	 * @param linkBack
	 *            Boolean representing if there's a reverse exit.
	 * @return
	 *            True if removed, false otherwise.
	 */
	
	public boolean removeExit(int x, int y, Direction dir,
							boolean linkBack) {
		Tile curTile = getTile(x, y);
		
		//Check for valid tile
		if (curTile == null) return false;
		
		//Check for valid neighbour
		Tile newTile = null;
		if (linkBack) {
			// The neighbour is found from the grid position, not from curTile's exit. For a portal
			// exit, the reverse removal therefore targets the adjacent tile.
			newTile = getNeighbour(curTile, dir);
		}
		
		// Without an exit in dir nothing changes, even with linkBack.
		if (curTile.getExit(dir) == null) return false;
		
		//Remove exit
		curTile.removeExit(dir);
		
		//Remove reverse exit on neighbouring tile
		if (linkBack) {
			if (newTile != null) newTile.removeExit(dir.getOpposite());
		}
		
		return true;
	}
	
	/**
	 * Getter for maze width.
	 */
	
	public int getMaxX() {
		return maxX;
	}
	
	/**
	 * Getter for maze height.
	 */
	
	public int getMaxY() {
		return maxY;
	}
	
	/**
	 * Returns an iterator over the tiles.
	 */
	
	@Override
	public Iterator<Tile> iterator() {
		return new MazeIterator(maxX, maxY, mazeTiles);
	}
	
	/**
	 * Sets number of remaining dots needed to pass.
	 * @param dots
	 *            Dots needed to pass maze.
	 */
	
	public void setPassDots(int dots) {
		// Negative values leave the threshold unchanged.
		if (dots < 0) return;
		else passDots = dots;
	}
	
	/**
	 * Gets pass threshold.
	 */
	
	public int getPassDots() {
		return passDots;
	}

}
