package model;

import java.util.EventObject;

/**
 * An event that happens in the game model.
 *
 */
public class GameEvent extends EventObject {
   
   /**
    * EventObject rejects a null source with IllegalArgumentException.
    */
   public GameEvent(GameModel source) {
      super(source);
   }
   
   /**
    * Gets the game model that precipitated this event.
    * @return GameModel - Source of the event.
    */
   @Override
   public GameModel getSource(){
      // The only constructor takes a GameModel, so this cast always succeeds.
      return (GameModel) super.getSource();
   }
}
