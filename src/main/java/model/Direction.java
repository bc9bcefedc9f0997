package model;

/**
 * Enum that specifies all possible directions for a character, wall, oriented object, etc.
 */
public enum Direction {
   NORTH, SOUTH, EAST, WEST;
   
   /**
    * Get the opposite direction.
    * @return - Direction opposite of this
    */
   public Direction getOpposite(){
      switch(this){
         case NORTH:
            return SOUTH;
         case SOUTH:
            return NORTH;
         case EAST:
            return WEST;
         case WEST:
            return EAST;
         // No constant reaches this branch; it exists because the method must return a value on
         // every path.
         default:
            return null;
      }
   }
}
