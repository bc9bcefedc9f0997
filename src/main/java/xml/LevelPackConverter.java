/*
 * Converts a LevelPack to and from XML as a flat list of level elements, each holding one level's
 * string as its text, in pack order. unmarshal adds the text of every child in document order,
 * whatever the child's element name, so a write followed by a read keeps the level order.
 */
package xml;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import model.LevelPack;

public class LevelPackConverter implements Converter {

	@SuppressWarnings("unused")
	@Override
	public boolean canConvert(Class type) {
		
		return type.equals(LevelPack.class);
	}

	@SuppressWarnings("unused")
	@Override
	public void marshal(Object source, HierarchicalStreamWriter writer,
			MarshallingContext mc) {
		LevelPack pack = (LevelPack) source;
		for(int i = 0; i < pack.numLevels(); i++) {
			writer.startNode(LEVEL_XML_TAG);
			writer.setValue(pack.get(i));
			writer.endNode();
		}
		
	}

	@SuppressWarnings("unused")
	@Override
	public Object unmarshal(HierarchicalStreamReader reader, 
			UnmarshallingContext uc) {
		LevelPack newPack = new LevelPack();
		while(reader.hasMoreChildren()) {
			reader.moveDown();
			newPack.addLevel(reader.getValue());
			reader.moveUp();
		}
		
		return newPack;
	}
	
	private static final String LEVEL_XML_TAG = "level";
}
