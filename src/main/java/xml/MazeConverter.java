/*
 * Converts a Maze to and from XML as maxX, maxY and passDots elements, then a tile-matrix holding
 * one tile element per non-null tile. Tiles are written through the context but parsed inline
 * here. Reading relies on that exact child order and on each tile element holding x, y and
 * visited, then its exit elements.
 */
package xml;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import model.Direction;
import model.Maze;
import model.Tile;

public class MazeConverter implements Converter {

	@SuppressWarnings("unused")
	@Override
	public boolean canConvert(Class type) {
		
		return type.equals(Maze.class);
	}

	@SuppressWarnings("unused")
	@Override
	public void marshal(Object source, HierarchicalStreamWriter writer,
			MarshallingContext mc) {
		Maze maze = (Maze) source;
		
		writer.startNode(MAX_X_COORD_XML_TAG);
		writer.setValue(Integer.valueOf(maze.getMaxX()).toString());
		writer.endNode();
		writer.startNode(MAX_Y_COORD_XML_TAG);
		writer.setValue(Integer.valueOf(maze.getMaxY()).toString());
		writer.endNode();
		writer.startNode(PASS_DOTS_XML_TAG);
		writer.setValue(Integer.valueOf(maze.getPassDots()).toString());
		writer.endNode();
		
		writer.startNode(TILE_MATRIX_XML_TAG);
		// Tiles are written column by column, with x outer and y inner, and empty grid cells are
		// left out.
		for(int i = 0; i < maze.getMaxX(); i++) {
			for(int j = 0; j < maze.getMaxY(); j++) {
				if (maze.getTile(i, j) != null) {
					writer.startNode(TILE_XML_TAG);
					mc.convertAnother(maze.getTile(i, j));
					writer.endNode();
				}
			}
		}
		writer.endNode();
		
	}

	@SuppressWarnings("unused")
	@Override
	public Object unmarshal(HierarchicalStreamReader reader, 
			UnmarshallingContext uc) {
		int x, y;
		reader.moveDown();
		x = Integer.parseInt(reader.getValue());
		reader.moveUp();
		reader.moveDown();
		y = Integer.parseInt(reader.getValue());
		reader.moveUp();
		Maze maze = new Maze(x,y,false);
		
		reader.moveDown();
		maze.setPassDots(Integer.parseInt(reader.getValue()));
		reader.moveUp();
		
		reader.moveDown();
		
		Tile tile;
		Direction dir;
		
		while(reader.hasMoreChildren()) {
			reader.moveDown();
			reader.moveDown();
			x = Integer.parseInt(reader.getValue());
			reader.moveUp();
			reader.moveDown();
			y = Integer.parseInt(reader.getValue());
			reader.moveUp();
			
			// A tile may already exist because an earlier tile's exit pointed at it, and reusing
			// it keeps that link. For example, if tile (0,0) lists an exit to (1,0) before the
			// element for (1,0) is read, (1,0) is created exitless there and is filled in here
			// later.
			if(maze.getTile(x, y) == null) {
				maze.addExitlessTile(x, y);
			}
			tile = maze.getTile(x, y);
			
			reader.moveDown();
			// The visited flag is read as a Boolean through the context; TileConverter writes it
			// as true when the tile has no dot.
			tile.setVisited((Boolean) uc.convertAnother(null, Boolean.class));
			reader.moveUp();
			
			while(reader.hasMoreChildren()) {
				reader.moveDown();
				dir = Enum.valueOf(Direction.class,
						reader.getAttribute(DIRECTION_XML_TAG));
				reader.moveDown();
				x = Integer.parseInt(reader.getValue());
				reader.moveUp();
				reader.moveDown();
				y = Integer.parseInt(reader.getValue());
				reader.moveUp();
				
				reader.moveUp();
				
				// Exit targets that have not been read yet are created exitless so the link can be
				// set now; their own element fills them in later.
				if (maze.getTile(x, y) == null) {
					maze.addExitlessTile(x, y);
				}
				
				tile.setExit(dir, maze.getTile(x, y));
			}
			
			reader.moveUp();
		}
		// Leaves the tile-matrix element so the reader ends at the level where it started.
		reader.moveUp();
		
		return maze;
	}
	
	private static final String DIRECTION_XML_TAG = "dir";
	private static final String TILE_XML_TAG = "tile";
	private static final String TILE_MATRIX_XML_TAG = "tile-matrix";
	private static final String PASS_DOTS_XML_TAG = "passDots";
	private static final String MAX_Y_COORD_XML_TAG = "maxY";
	private static final String MAX_X_COORD_XML_TAG = "maxX";
}
