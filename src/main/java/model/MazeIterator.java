package model;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the grid with x running fastest within each row. It yields every slot, nulls included,
 * which is maxX * maxY results.
 */
public class MazeIterator implements Iterator<Tile> {
	
	private Tile[][] tileArray;
	private int maxX, maxY, xPointer, yPointer;
	
	/**
	 * Creates a new iterator that iterates over the tile array.
	 * @param maxX
	 *            Width of the tile array.
	 * @param maxY
	 *            Height of the tile array.
	 * @param array
	 *            Tile array to iterate over.
	 */
	
	public MazeIterator(int maxX, int maxY, Tile[][] array) {
		this.maxX = maxX;
		this.maxY = maxY;
		tileArray = array;
		xPointer = 0;
		yPointer = 0;
	}
	
	/**
	 * Returns true if there is another tile.
	 */

	@Override
	public boolean hasNext() {
		// Finished once yPointer reaches maxY.
		if(xPointer < maxX && yPointer < maxY) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Returns the next slot of the array, which may be null.
	 * Throws NoSuchElementException if there is none left.
	 */

	@Override
	public Tile next() {
		if(!this.hasNext()) {
			throw new NoSuchElementException();
		}
		Tile returnTile = tileArray[xPointer][yPointer];
		xPointer++;
		// x wraps to 0 and moves on to the next row. With maxX 3, (2,0) is followed by (0,1).
		xPointer = xPointer % maxX;
		if(xPointer == 0) {
			yPointer++;
		}
		return returnTile;
	}
	
	/**
	 * Method not supported by iterator.
	 */

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

}
