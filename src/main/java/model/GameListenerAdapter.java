/*
 * Gives every GameListener callback an empty body, so a subclass overrides only the events it
 * handles.
 */
package model;

/**
 * Provides a base implementation of GameListener with all methods doing nothing.
 */
public abstract class GameListenerAdapter implements GameListener {
   /**
    * Each callback returns at once and ignores its event.
    */
   @Override
   public void playerMove(GameEvent gameEvent) {
      return;
   }

   @Override
   public void playerDeath(GameEvent gameEvent) {
      return;
   }

   @Override
   public void levelReset(GameEvent gameEvent) {
      return;
   }

   @Override
   public void gameOver(GameEvent gameEvent) {
      return;
   }

   @Override
   public void levelComplete(GameEvent gameEvent) {
      return;
   }

   @Override
   public void newGame(GameEvent gameEvent) {
      return;
   }
}
