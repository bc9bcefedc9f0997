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
import java.util.List;

import xml.GameLevelConverter;
import xml.MazeConverter;
import xml.TileConverter;

/**
 * Represents a level, or map for a pacman game. Levels are xml defined and are fed into the
 * level editor and the pacman game itself.
 *
 */
public class GameLevel {
  private static final String TILE_XML_TAG = "tile";

  private static final String LEVEL_XML_TAG = "level";

  private static final String ERROR_CLOSING_INPUT_MSG = "Error closing input stream.";

  private static final String COULD_NOT_READ_ERROR = "Could not read from file.";

  private static final String ERROR_CLOSING_OUTPUT_MSG = "Error closing output streams.";

  private static final String ERROR_WRITING_MSG = "Error writing to file.";

  private static final String ERROR_GENERATING_MSG = "Error generating level file.";

  /**
   * This header is written by hand ahead of the XStream output, so the saved file starts with an
   * XML declaration.
   */
  private static final String XML_HEADER =
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

  private Maze maze;
  private String title;
  private Tile playerStart;
  private List<SpawnPoint> spawnPoints;
  
   /**
    * Initializes a new level, but everything must be added/set.
    */
   public GameLevel(){
      // Until a maze and a player start are set, isValid returns false and isComplete throws
      // NullPointerException.
      maze = null;
      title = null;
      playerStart = null;
      spawnPoints = new ArrayList<SpawnPoint>();
   }
   
   /**
    * Creates a new level with the specified maze and title.
    * @param maze - Maze that makes up the actual level.
    * @param title - Title to display to user when loading.
    */
   public GameLevel(Maze maze, String title){
      this.maze = maze;
      this.title = title;
      playerStart = null;
      spawnPoints = new ArrayList<SpawnPoint>();
   }
   
   /**
    * Gets the title of the level.
    * @return - Title of the level
    */
   public String getTitle(){
      return title;
   }
   
   /**
    * Checks if this level is completed yet.
    * @return - True if there are no pass dots left.
    */
   public boolean isComplete(){
      // Throws NullPointerException if no maze has been set.
      if(maze.dotsRemaining() == 0)
         return true;
      return false;
   }
   
   /**
    * Gets the maze that represents this level.
    * @return - Maze of this level.
    */
   public Maze getMaze() {
      return maze;
   }
   
   /**
    * Checks if the specified tile is used to spawn players or enemies.
    * @param t - Tile to check if spawnpoint is on
    * @return - True if the tile is used as either player or enemy spawn
    */
   public boolean isSpawnTile(Tile t){
      // Tiles are compared by identity, so t must be the same instance the maze holds, not an
      // equal copy.
      if(t == playerStart)
         return true;
      for(SpawnPoint s : spawnPoints){
         if(s.getSpawnTile() == t)
            return true;
      }
      return false;
   }
   
   /**
    * Removes a spawn point that exists on the map.
    * @param t - Tile to remove spawns from.
    */
   public void removeSpawnTile(Tile t){
      // This clears both the player start and any spawn points on t. The add methods refuse a tile
      // that is already used, so normally at most one of them matches.
      if(t == playerStart)
         playerStart = null;
      for(int i = 0; i < spawnPoints.size(); i++){
         SpawnPoint s = spawnPoints.get(i);
         if(s.getSpawnTile() == t){
            spawnPoints.remove(i);
            // Step back after a removal so the element that shifts into index i is still checked.
            i--;
         }
      }
   }
   
   /**
    * Checks if this maze has all the required elements to work properly.
    * @return - True if a player spawn exists and a valid maze is created.
    */
   public boolean isValid(){
      if(playerStart == null || maze == null)
         return false;
      return true;
   }
   
   /**
    * Sets the starting location of the player character.
    * @param start - Tile to start the player on.
    * @return - True if the start did not already have another spawn point.
    */
   public boolean setPlayerStart(Tile start){
      // The player start and spawn points never share a tile. This method refuses a tile that
      // already holds a spawn point, and addSpawnPoint refuses the player start.
      if(start != null){
         for(SpawnPoint s : spawnPoints){
            if(s.getSpawnTile() == start)
               return false;
         }
         playerStart = start;
         return true;
      }
      return false;
   }
   
   /**
    * Clears the starting location of the player. A new one must be added for a valid maze.
    */
   public void clearPlayerStart(){
      playerStart = null;
   }
   
   /**
    * Adds a spawn point, either for the player or an enemy.
    * @param tile - Tile to spawn on.
    * @param spawnType - Type of spawn point to use.
    * @return True if spawn point was added and was not already there.
    */
   public boolean addSpawnPoint(Tile tile, GameEntity spawnType){
      // A null tile, a null type or the player start tile returns false and leaves the list
      // unchanged.
      if(tile != null && spawnType != null && tile != playerStart){
         for(SpawnPoint s : spawnPoints){
            if(s.getSpawnTile() == tile)
               return false;
         }
         spawnPoints.add(new SpawnPoint(tile, spawnType));
         return true;
      }
      return false;
   }
   
   /**
    * Clears the spawn point at the specified index.
    * @param index - Index of spawnPoint to remove.
    * @return True if a spawn point actually existed at that index.
    */
   public boolean clearSpawnPoint(int index){
      if(index >= 0 && index < spawnPoints.size()){
         spawnPoints.remove(index);
         return true;
      }
      return false;
   }
   
   /**
    * Gets the number of spawn points for the level.
    * @return - Number of spawn points
    */
   public int getNumSpawnPoints(){
      return spawnPoints.size();
   }
   
   /**
    * Gets the Tile that the player starts on.
    * @return - Tile a player character will spawn on.
    */
   public Tile getPlayerStart(){
      return playerStart;
   }
   
   /**
    * Gets the spawn point at the specified index.
    * @param index - Index of spawn point to return
    * @return - Spawn point at index or null if that point does not exist
    */
   public SpawnPoint getSpawnPoint(int index){
      if(index >= 0 &&  index < spawnPoints.size()){
         return spawnPoints.get(index);
      }else {
         return null;
      }
   }
   
   /**
    * Writes the current level to an xml file.
    * @param file - File to print the level to.
    * @return - True if successfully written, false otherwise.
    */
   public boolean exportLevel(File file){
      boolean valid = true;
      XStream xstream = new XStream(new DomDriver());
      xstream.registerConverter(new TileConverter());
      xstream.registerConverter(new MazeConverter());
      xstream.registerConverter(new GameLevelConverter());
      // Every object is written in full, with no id or path references between elements.
      xstream.setMode(XStream.NO_REFERENCES);
      // These aliases and converters must match those in importLevel, or saved files will not read
      // back.
      xstream.alias(LEVEL_XML_TAG, GameLevel.class);
      xstream.alias(TILE_XML_TAG, Tile.class);
      
      FileOutputStream fos = null;
      DataOutputStream dos = null;
      try {
         fos = new FileOutputStream(file);
         dos = new DataOutputStream(fos);
         // The header is written through dos and the body straight to fos. DataOutputStream does
         // not buffer, so the header reaches the file first. writeBytes keeps only the low byte of
         // each char, which is enough for this ASCII header.
         dos.writeBytes(XML_HEADER);
         xstream.toXML(this, fos);
      } catch (FileNotFoundException e) {
         System.err.println(ERROR_GENERATING_MSG);
         valid = false;
      } catch (IOException e) {
         System.err.println(ERROR_WRITING_MSG);
         valid = false;
      } finally {
         try{
            // Closing dos also closes fos, so the second close has no further effect on the file.
            dos.close();
            fos.close();
         }catch (Exception e) {
            System.err.println(ERROR_CLOSING_OUTPUT_MSG);
         }
      }
      
      // The result is false only when opening or writing fails. Errors while closing are printed
      // and do not change it.
      return valid;
      
   }
   
   /**
    * Imports a level from an xml file.
    * @param file - File to read from.
    * @return - GameLevel generated from the specified file.
    */
   public static GameLevel importLevel(File file){
      XStream xstream = new XStream(new DomDriver());
      xstream.registerConverter(new TileConverter());
      xstream.registerConverter(new MazeConverter());
      xstream.registerConverter(new GameLevelConverter());
      xstream.setMode(XStream.NO_REFERENCES);
      xstream.alias(LEVEL_XML_TAG, GameLevel.class);
      xstream.alias(TILE_XML_TAG, Tile.class);
      // All types are denied first, then null, primitives, String and the model package are
      // allowed. Any other class in the file makes fromXML throw an XStream exception, which this
      // method does not catch.
      xstream.addPermission(NoTypePermission.NONE);
      xstream.addPermission(NullPermission.NULL);
      xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
      xstream.allowTypes(new Class[] {String.class});
      // A single "*" matches classes directly in this package, not in subpackages, so moving
      // GameLevel changes which classes are allowed.
      xstream.allowTypesByWildcard(new String[] {GameLevel.class.getPackage().getName() + ".*"});
      GameLevel newLevel = null;
      FileInputStream fis = null;
      try {
         fis = new FileInputStream(file);
         // Passing a null root makes XStream create a new GameLevel instance.
         newLevel = (GameLevel) xstream.fromXML(fis, newLevel);

      } catch (FileNotFoundException e) {
         System.err.println(COULD_NOT_READ_ERROR);
      } finally {
         try {
            fis.close();
         } catch (Exception e) {
            System.err.println(ERROR_CLOSING_INPUT_MSG);
         }     
      }

      // Returns null when the file could not be opened.
      return newLevel;
   }
}
