package model;

/**
 * Specifies events that the GameModel can fire that handlers should listen for.
 *
 */
public interface GameListener {
   
   /**
    * Called when the player has been moved by user action.
    * @param gameEvent - Event to handle.
    */
   void playerMove(GameEvent gameEvent);

   /**
    * Called if the player has been caught by an enemy.
    * @param gameEvent - Event to handle.
    */
   void playerDeath(GameEvent gameEvent);

   /**
    * Called in a reset of the current level occurs.
    * @param gameEvent - Event to handle.
    */
   void levelReset(GameEvent gameEvent);

   /**
    * Called at the end of the game if the player lost.
    * @param gameEvent - Event to handle
    */
   void gameOver(GameEvent gameEvent);

   /**
    * Called when all the level objectives have been met by the player, and thus the level is over.
    * @param gameEvent - Event to handle
    */
   void levelComplete(GameEvent gameEvent);

   /**
    * Called when a new game is started, and the player gets the opportunity to change options.
    * @param gameEvent - Event to handle
    */
   void newGame(GameEvent gameEvent);
}
