/*
 * Converts a GameLevel to and from XML through XStream. marshal writes a title attribute and a
 * maze child, which is handed to whichever converter the context holds for Maze. It then writes a
 * playerStart child with x and y, followed by one spawnpoint child per spawn point with an entity
 * attribute and x and y. unmarshal reads the children by position, not by name, so marshal's order
 * must be kept: the maze comes first because later coordinates are looked up as tiles in it.
 */
package xml;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import model.GameEntity;
import model.GameLevel;
import model.Maze;

public class GameLevelConverter implements Converter {
	
	@SuppressWarnings("unused")
	@Override
	public boolean canConvert(Class type) {
		
		// Only the exact class matches, not subclasses.
		return type.equals(GameLevel.class);
	}

	@SuppressWarnings("unused")
	@Override
	public void marshal(Object source, HierarchicalStreamWriter writer,
			MarshallingContext mc) {
		GameLevel level = (GameLevel) source;
		writer.addAttribute(TITLE_XML_TAG, level.getTitle());
		writer.startNode(MAZE_XML_TAG);
		
		mc.convertAnother(level.getMaze());
		writer.endNode();
		
		writer.startNode(PLAYER_START_XML_TAG);
		writer.startNode(X_COORD_XML_TAG);
		writer.setValue(Integer.valueOf(
				level.getPlayerStart().getXCoord()).toString());
		writer.endNode();
		writer.startNode(Y_COORD_XML_TAG);
		writer.setValue(Integer.valueOf(
				level.getPlayerStart().getYCoord()).toString());
		writer.endNode();
		writer.endNode();

		for(int i = 0; i < level.getNumSpawnPoints(); i++) {
			writer.startNode(SPAWNPOINT_XML_TAG);
			// The attribute holds the enum's toString, which unmarshal reads back with
			// Enum.valueOf, so it round-trips only while toString returns the constant name.
			writer.addAttribute(ENTITY_XML_TAG, 
					level.getSpawnPoint(i).getSpawnType().toString());
			writer.startNode(X_COORD_XML_TAG);
			writer.setValue(Integer.valueOf(
					level.getSpawnPoint(i).getSpawnTile().getXCoord())
					.toString());
			writer.endNode();
			writer.startNode(Y_COORD_XML_TAG);
			writer.setValue(Integer.valueOf(
					level.getSpawnPoint(i).getSpawnTile().getYCoord())
					.toString());
			writer.endNode();
			writer.endNode();
		}
		
	}

	@SuppressWarnings("unused")
	@Override
	public Object unmarshal(HierarchicalStreamReader reader, 
			UnmarshallingContext uc) {
		// This empty level only serves as the parent argument for converting the maze and is
		// replaced once the maze is read.
		GameLevel level = new GameLevel();
		String title = reader.getAttribute(TITLE_XML_TAG);
		int x, y;
		
		reader.moveDown();
		Maze maze = (Maze) uc.convertAnother(level, Maze.class);
		reader.moveUp();
		
		level = new GameLevel(maze, title);
		
		reader.moveDown();
		reader.moveDown();
		x = Integer.parseInt(reader.getValue());
		reader.moveUp();
		reader.moveDown();
		y = Integer.parseInt(reader.getValue());
		reader.moveUp();
		
		// Coordinates are resolved through getTile, so the start must name a tile of the maze just
		// read.
		level.setPlayerStart(maze.getTile(x, y));
		
		reader.moveUp();
		
		// Every remaining child is read as a spawn point, whatever its element name. An entity
		// value that is not a GameEntity constant makes Enum.valueOf throw
		// IllegalArgumentException, and a non-numeric x or y makes parseInt throw
		// NumberFormatException.
		while(reader.hasMoreChildren()) {
			reader.moveDown();
			GameEntity spawnType = Enum.valueOf(GameEntity.class, 
					reader.getAttribute(ENTITY_XML_TAG));
			reader.moveDown();
			x = Integer.parseInt(reader.getValue());
			reader.moveUp();
			reader.moveDown();
			y = Integer.parseInt(reader.getValue());
			reader.moveUp();
			reader.moveUp();
			
			level.addSpawnPoint(maze.getTile(x, y), spawnType);
		}
		return level;
	}
	
	private static final String ENTITY_XML_TAG = "entity";
	private static final String SPAWNPOINT_XML_TAG = "spawnpoint";
	private static final String Y_COORD_XML_TAG = "y";
	private static final String X_COORD_XML_TAG = "x";
	private static final String PLAYER_START_XML_TAG = "playerStart";
	private static final String MAZE_XML_TAG = "maze";
	private static final String TITLE_XML_TAG = "title";
}
