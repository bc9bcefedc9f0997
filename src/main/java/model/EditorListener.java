package model;

/**
 * Specifies events that listeners of the LevelEditor should handle.
 *
 */
public interface EditorListener {
   /**
    * Called when a new level has been created in the level editor.
    * 
    * @param event - New level event to be handled.
    */
   void newLevel(EditorEvent event);

   /**
    * Called when the current selection in the level editor has been changed.
    * 
    * @param event - Selection change event to be handled.
    */
   void selectionChange(EditorEvent event);

   /**
    * Called when the current map being built or edited in the level editor has changed.
    * 
    * @param event - Map change event to be handled.
    */
   void mazeChange(EditorEvent event);

   /**
    * Called if the active tool used by the level editor has changed.
    * 
    * @param event - Tool change event to be handled.
    */
   void toolChange(EditorEvent event);
}
