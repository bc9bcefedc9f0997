package model;

import java.util.EventObject;

/**
 * Represents an event that happens in the level editor
 */
public class EditorEvent extends EventObject {

   /**
    * Creates a new event to fire on listeners if something with the level editor changes. The
    * source parameter cannot be null.
    * 
    * @param source - Source of the event.
    * @throws IllegalArgumentException - if source is null.
    */
   public EditorEvent(LevelEditor source) {
      // EventObject throws IllegalArgumentException for a null source.
      super(source);
   }

   /**
    * Returns the LevelEditor that started this event.
    * 
    * @return - LevelEditor that is source of the event.
    */
   @Override
   public LevelEditor getSource() {
      // The only constructor takes a LevelEditor, so this cast always succeeds.
      return (LevelEditor) super.getSource();
   }

}
