/*
 * Writes a Tile as x and y elements, a visited element that is true when the tile has no dot, and
 * one exit element for each direction that has a neighbour. An exit stores only the direction and
 * the neighbour's coordinates, never the neighbour tile itself, so writing does not follow links
 * from tile to tile. MazeConverter reads these elements back itself and resolves the coordinates
 * against its grid.
 */
package xml;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import model.Direction;
import model.Tile;

public class TileConverter implements Converter {

	@SuppressWarnings("unused")
	@Override
	public boolean canConvert(Class type) {
		
		return type.equals(Tile.class);
	}

	@SuppressWarnings("unused")
	@Override
	public void marshal(Object source, HierarchicalStreamWriter writer,
			MarshallingContext mc) {
		Tile tile = (Tile) source;
		writer.startNode(X_COORD_XML_TAG);
		writer.setValue(Integer.valueOf(tile.getXCoord()).toString());
		writer.endNode();
		writer.startNode(Y_COORD_XML_TAG);
		writer.setValue(Integer.valueOf(tile.getYCoord()).toString());
		writer.endNode();
		writer.startNode(VISITED_XML_TAG);
		mc.convertAnother(!tile.hasDot());
		writer.endNode();
		// Exits are written in Direction.values() order, and directions with no neighbour are
		// skipped.
		for(Direction dir: Direction.values()) {
			if(tile.getExit(dir) != null) {
				writer.startNode(EXIT_XML_TAG);
				// This attribute name must match DIRECTION_XML_TAG in MazeConverter, which reads
				// it back with Enum.valueOf.
				writer.addAttribute("dir", dir.toString());
				writer.startNode(X_COORD_XML_TAG);
				writer.setValue(Integer.valueOf(tile.getExit(dir).getXCoord())
						.toString());
				writer.endNode();
				writer.startNode(Y_COORD_XML_TAG);
				writer.setValue(Integer.valueOf(tile.getExit(dir).getYCoord())
						.toString());
				writer.endNode();
				writer.endNode();
			}
		}
		
	}

	@Override
	public Object unmarshal(HierarchicalStreamReader reader, 
			UnmarshallingContext uc) {
		return null;
	}
	
	private static final String EXIT_XML_TAG = "exit";
	private static final String VISITED_XML_TAG = "visited";
	private static final String Y_COORD_XML_TAG = "y";
	private static final String X_COORD_XML_TAG = "x";
}
