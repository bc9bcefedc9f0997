package model;

/**
 * A character represents any movable in game entity. Must start at at least one tile
 * to function.
 * @see Tile
 */
public abstract class Character {
   private Tile currentTile;
   private Direction lastMove;
   
   /**
    * Initialize a character with a starting tile to put the character.
    * 
    * @param startTile - Starting tile for the character.
    */
   public Character(Tile startTile){
      currentTile = startTile;
      lastMove = null;
   }
   
   /**
    * Get the last direction the character moved in. A failed move
    * resets it to null.
    * @return - Direction character last moved
    */
   public Direction getLastMove(){
      return lastMove;
   }
   
   /**
    * Basically allow an entity to 'reset' its last
    * move.
    * 
    * @param d - Direction of last move or null for none
    */
   public void setLastMove(Direction d){
      lastMove = d;
   }
   
   /**
    * Tries to move in a particular direction, as long as
    * a tile exists in that direction.
    * 
    * @param dir - Direction to check.
    * @return - True if the character successfully moved, false otherwise.
    */
   public boolean move(Direction dir){
      // getNeighbour returns null when no exit leads that way, so setTile refuses the move and the
      // character stays on its current tile.
      boolean success = setTile(getNeighbour(dir));
      // A failed move clears lastMove to null, so callers never see a stale direction from an
      // earlier move.
      if(success)
         lastMove = dir;
      else
         lastMove = null;
      return success;
         
      
   }
   
   /**
    * Gets the adjacent tile in the specified direction.
    * 
    * @param dir - Direction to check.
    * @return - Tile in the direction dir.
    */
   public Tile getNeighbour(Direction dir){
      // Throws NullPointerException if the character was built with a null start tile.
      return currentTile.getExit(dir);
   }
   
   /**
    * Sets the characters current tile to the specified tile.
    * 
    * @param newTile - Tile to set character on.
    * @return - True if set succeeded, false if the tile does not exist.
    */
   public boolean setTile(Tile newTile){
      // A null tile is refused and the position is kept, so currentTile never becomes null through
      // this method.
      if(newTile != null){
         currentTile = newTile;
         return true;
      }
      return false;
   }
   
   /**
    * Returns the tile the character is currently located on.
    * @return - Tile the character is located on.
    */
   public Tile getTile(){
      return currentTile;
   }
}
