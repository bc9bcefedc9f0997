package model;

/**
 * Enum that specifies the different types of entities that can be spawned in the game at play time.
 */
public enum GameEntity {
   /**
    * The three GHOST constants share their names with the HORIZONTAL, VERTICAL and RANDOM move
    * preferences in Ghost.
    */
   PACMAN, GHOST_HORIZONTAL, GHOST_VERTICAL, GHOST_RANDOM
}
