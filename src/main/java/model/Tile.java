package model;

import java.util.HashMap;
import java.util.Map;

/**
 * visited doubles as the dot state: a tile has a dot until it is visited.
 */
public class Tile {
	
	//Flag for tile having been traversed
	private boolean visited;
	
	//Coordinates in maze
	private int xCoord;
	private int yCoord;
	
	//Map of exits from tile
	private Map<Direction, Tile> exits;
	
	public Tile(int xCoord, int yCoord) {
		this.xCoord = xCoord;
		this.yCoord = yCoord;
		exits = new HashMap<Direction, Tile>();
		visited = false;
	}
	
	/**
	 * Returns true if the tile still has a dot on it
	 */
	
	public boolean hasDot() {
		return !visited;
	}
	
	/**
	 * Returns x index of tile.
	 */
	
	public int getXCoord() {
		return xCoord;
	}
	
	/**
	 * Returns y index of tile.
	 */
	
	public int getYCoord() {
		return yCoord;
	}
	
	/**
	 * Removes a dot from the tile when the player moves
	 * to it.
	 */
	
	public void clearDot() {
		visited = true;
	}
	
	/**
	 * Resets a dot on the tile for the player to eat.
	 */
	
	public void resetDot() {
		visited = false;
	}
	
	/**
	 * Sets the 'visited' boolean.
	 * @param b
	 *            Boolean to set to.
	 */
	
	public void setVisited(Boolean b) {
		visited = b;
	}
	
	/**
	 * Adds an exit to another tile on the 
	 * level grid.
	 * @param dir
	 *            Direction of new exit from current tile.
	 * @param tile
	 *            Tile new exit leads to.
	 * @return Boolean
	 *            True if successful, if was able to put on map.
	 */
	
	public boolean setExit(Direction dir, Tile tile) {
		// Replaces any exit already in dir, and always returns true. A stored null reads back as a
		// wall.
		exits.put(dir, tile);
		return true;
	}
	
	/**
	 * Removes an exit from the drection mapping.
	 * @param dir
	 *            Direction of exit.
	 * @return Boolean
	 *            True if successful,  if exit was
	 * 			  previously mapped.
	 */
	
	public boolean removeExit(Direction dir) {
		// HashMap.remove returns the previous value, so false means there was no exit.
		if (exits.remove(dir) != null) return true;
		else return false;
	}
	
	/**
	 * Get destination tile for exiting in a direction.
	 * @param dir
	 *            Exit direction required.
	 * @return Tile
	 *            Exit tile, or null, if none exists.
	 */
	
	public Tile getExit(Direction dir) {
		return exits.get(dir);
	}
	
	/**
	 * Returns a short string representing the tile.
	 */
	
	public String shortName() {
		StringBuilder shortName = new StringBuilder();
		shortName.append("Tile X:").append(getXCoord())
		.append(" Y:").append(getYCoord()).append("\n");
		return shortName.toString();
	}
	
	/**
	 * String representation of tile. Gestalt of shortname and
	 * surrounding exit tiles.
	 */
	
	@Override
	public String toString() {
		String returnString = shortName();
		for (Direction dir : Direction.values()) {
			// Exits need not be adjacent, so a portal shows its destination's coordinates.
			if (exits.get(dir) != null) {
				returnString = returnString + dir + ": "
						+ exits.get(dir).shortName();
			} else {
				returnString = returnString + dir + ": Wall\n";
			}
			
		}
		return returnString;
	}

}
