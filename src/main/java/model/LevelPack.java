package model;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import xml.LevelPackConverter;

/**
 * Class which contains an ArrayList of string filenames which represent
 * diretories of levels. The class will iterate through read/writes
 * to external files without needing any further input from the user.
 */

public class LevelPack {
	
	//List of filename levels
	private ArrayList<String> levels = new ArrayList<String>();
	
	//Current level
	private int curLevel = -1;
	
	/**
	 * Adds a filename to current internal list.
	 * @param filename
	 *            Filename string.
	 */
	
	public void addLevel(String filename) {
		// Duplicates and null are accepted as they are.
		levels.add(filename);
	}
	
	/**
	 * Returns the next level filename, if there
	 * is one.
	 */
	
	public String getNextLevel() {
		//Check for another level
		if (curLevel + 1 < levels.size()) {
			// curLevel starts at -1, so the first call returns index 0. It only advances when a
			// level exists.
			curLevel++;
			return levels.get(curLevel);
		} else return null;
	}
	
	/**
	 * Returns true if we are at the end of levels.
	 */
	
	public boolean isLastLevel() {
		// Also true for an empty pack. With 3 levels and curLevel 2, this returns true.
		if (curLevel + 1 < levels.size()) return false;
		else return true;
	}
	
	/**
	 * Returns the number of levels in the file list.
	 */
	
	public int numLevels() {
		return levels.size();
	}
	
	/**
	 * Returns the level file in the list at a certain index.
	 * @param index
	 *            Index to return level from.
	 */
	
	public String get(int index) {
		if (index >= 0 && index < levels.size()) return levels.get(index);
		else return null;
	}
	
	/**
	 * Sets current level to the beginning.
	 */
	
	public void resetCurLevel() {
		curLevel = -1;
	}
	
	/**
	 * Clears all elements from current internal list.
	 */
	
	public void clear() {
		levels.clear();
		// Reset so that getNextLevel starts again from the first entry.
		curLevel = -1;
	}
	
	/**
	 * Exports the internal list of levels to a file.
	 * @param file
	 *            File handler to open/write to.
	 * @return boolean
	 *            False if an error occurred while writing.
	 */
	
	public boolean exportLevelPack(File file) {
		
		//Boolean store for return value
		boolean valid = true;
		
		//XStream object for converting
		XStream xstream = new XStream(new DomDriver());
		
		//Register field level converter
		xstream.registerConverter(new LevelPackConverter());
		// Each object is written inline rather than as a reference. This must match the setting
		// used in importLevel.
		xstream.setMode(XStream.NO_REFERENCES);
		
		//Alias for level XML
		xstream.alias("levelpack", LevelPack.class);
		
		//Stream to memory, then file for writing
		FileOutputStream fos = null;
		DataOutputStream dos = null;
		
		//XStream call in try for handling
		try {
			//Define new stream to file
			fos = new FileOutputStream(file);
			// The header is written through dos before XStream writes to fos. Both reach the same
			// file in that order. writeBytes keeps only the low byte of each char, which is enough
			// for this ASCII header.
			dos = new DataOutputStream(fos);
			
			//Write XML header
			dos.writeBytes("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			
			//Generate XML
			xstream.toXML(this, fos);
		} catch (FileNotFoundException e) {
			System.err.println("Error generating level file.");
			valid = false;
		} catch (IOException e) {
			System.err.println("Error writing to file.");
			valid = false;
		} finally {
			try {
				//Close output streams
				dos.close();
				fos.close();
			} catch (Exception e) {
				System.err.println("Error closing output streams.");
			}
		}
		return valid;
	}
	
	
	/**
	 * Imports a new level pack from an external save file.
	 * @param file
	 *            File handler to a given XML.
	 * @return LevelPack
	 *            LevelPack object with the data previously exported.
	 */
	
	public static LevelPack importLevel(File file) {
		
		//XStream object for converting
		XStream xstream = new XStream(new DomDriver());
		
		//Register field level converter
		xstream.registerConverter(new LevelPackConverter());
		// Must match the export settings, or files written by exportLevelPack will not read back.
		xstream.setMode(XStream.NO_REFERENCES);
		
		//Alias for level XML
		xstream.alias("levelpack", LevelPack.class);
		
		//Restrict the types that may be read from the file
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypes(new Class[] {LevelPack.class, String.class});
		
		//Stream to memory, then file for reading
		FileInputStream fis = null;
		
		//New return object
		LevelPack newPack = null;
		
		//XStream call in try for handling
		try {
			//Define new stream to file
			fis = new FileInputStream(file);
			
			//Process XML
			newPack = (LevelPack) xstream.fromXML(fis, newPack);
		} catch (FileNotFoundException e) {
			// Returns null when the file cannot be opened. Other exceptions from parsing propagate
			// after the stream is closed.
			System.err.println("Could not read from file.");
		} finally {
			try {
				//Close input stream
				fis.close();
			} catch (Exception e) {
				System.err.println("Error closing input stream.");
			}
		}
		return newPack;
	}

}
