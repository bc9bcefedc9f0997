package model;

import java.util.Random;

/**
 * Represents an enemy ghost in a pacman game. Enemy will always follow a target character
 * or not move depending.
 *
 */
public class Ghost extends Character {
   /**
    * Flag for horizontal ghosts (Ghosts prioritize moving close to the character horizontally)
    */
   public static final int HORIZONTAL = 0;
   
   /**
    * Flag for vertical ghosts. (Ghosts prioritize moving close to target vertically)
    */
   public static final int VERTICAL = 1;
   
   /**
    * Flag for random ghosts. (Ghosts will randomly prioritize moving horizontally/vertically)
    */
   public static final int RANDOM = 2;
   
   /**
    * Number of attempts before the ghost will stop trying to find a move.
    */
   private static final int MAX_MOVE_ATTEMPTS = 3;
   
   private Character target;
   private int movePreference;
   
   /**
    * Create a new ghost at startTile with specified target and a VERTICAL movePreference
    * 
    * @see VERTICAL
    * @param startTile - Where ghost starts
    * @param target - Target to follow
    */
   public Ghost(Tile startTile, Character target){
      this(startTile, target, VERTICAL);
   }
   
   /**
    * Create a new ghost at startTile with specified target and movePreference method
    * @param startTile - Where the ghost starts
    * @param target - Target ghost will follow
    * @param movePreference - The method ghost will use to determine which direction to prioritize movement.
    * @see HORIZONTAL
    * @see VERTICAL
    * @see RANDOM
    */
   public Ghost(Tile startTile, Character target, int movePreference){
      super(startTile);
      this.target = target;
      // movePreference is not checked. Any value other than HORIZONTAL or RANDOM behaves as
      // vertical.
      this.movePreference = movePreference;
   }
   
   /**
    * Returns the current movePreference.
    * @return ghost movement priority
    */
   public int getMovePreference(){
      return movePreference;
   }
   
   /**
    * Creates a move for the ghost, this moves the ghost along a path to the target. 
    * The move is based on the movePreference of the ghost.
    * 
    * @return Tile that ghost will move to.
    */
   public Tile getNextMove(){
      // With no target the ghost has no move, and lastMove is left unchanged.
      if (target == null)
         return null;
      
      Tile moveTile = null;
      // Positive x means the target is east; positive y means it is south, since negative y moves
      // NORTH.
      int x = target.getTile().getXCoord() - this.getTile().getXCoord();
      int y = target.getTile().getYCoord() - this.getTile().getYCoord();
      boolean moveHorizontally;
      // The axis with the larger distance goes first. For example, x=3 and y=-1 tries EAST first.
      if(Math.abs(x) > Math.abs(y)){
         moveHorizontally = true;
      }else if(Math.abs(y) > Math.abs(x)){
         moveHorizontally = false;
      }else {
         // On a tie, including when both offsets are 0, the move preference picks the axis.
         if(movePreference == RANDOM){
            moveHorizontally = new Random().nextBoolean();
         }else if(movePreference == HORIZONTAL){
            moveHorizontally = true;
         }else{
            moveHorizontally = false;
         }
      }
      
      // When no tile is found, the loop swaps axis and tries again. Three attempts try the first
      // axis, the second, then the first again. If the offset on an axis is 0, that attempt finds
      // nothing.
      for(int attempts = 1; attempts <= MAX_MOVE_ATTEMPTS; attempts++){
         if(moveHorizontally){
            if(x > 0){
               moveTile = this.getNeighbour(Direction.EAST);
               // This method only picks a tile and records lastMove; the caller must move the
               // ghost, for example with setTile.
               this.setLastMove(Direction.EAST);
            }else if(x < 0){
               moveTile = this.getNeighbour(Direction.WEST);
               this.setLastMove(Direction.WEST);
            }
         }else{
            if(y < 0){
               moveTile = this.getNeighbour(Direction.NORTH);
               this.setLastMove(Direction.NORTH);
            }else if(y > 0){
               moveTile = this.getNeighbour(Direction.SOUTH);
               this.setLastMove(Direction.SOUTH);
            }
         }
         
         if(moveTile == null){
            this.setLastMove(null);
            moveHorizontally = !moveHorizontally;
         }else {
            break;
         }
      }
      
      return moveTile;
   }
   
   
}
