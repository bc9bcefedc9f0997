package model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * The game itself: a player chased by ghosts through a level, or through the levels of a level
 * pack, one turn per move. Listeners are told of every change.
 */
public class GameModel {
   /**
    * Folder that the bare level file names of a level pack are resolved in.
    */
   private static final String LEVEL_DIRECTORY = "levels";

   private static final int START_LIVES = 3;

   private List<GameListener> listeners = new ArrayList<GameListener>();
   private List<Ghost> ghosts = new ArrayList<Ghost>();
   private LevelPack pack;
   private GameLevel level;
   private Player player;

   /**
    * Creates a game of a single level.
    * @param level - Level to play.
    */
   public GameModel(GameLevel level){
      this.level = level;
      resetGame();
   }

   /**
    * Creates a game that plays the levels of a pack in order, starting with the first.
    * @param pack - Level pack to play.
    */
   public GameModel(LevelPack pack){
      this.pack = pack;
      resetGame();
   }

   /**
    * Plays one turn: the player moves, then every ghost. A ghost on the player's tile after
    * either step catches the player. Nothing happens once the player is out of lives.
    * @param dir - Direction to move the player in, or null to wait.
    */
   public void makeMove(Direction dir){
      if(player.isDead())
         return;
      if(dir != null)
         player.move(dir);
      boolean caught = isPlayerCaught();
      for(Ghost g : ghosts){
         // A null move is refused by setTile, so the ghost stays where it is.
         g.setTile(g.getNextMove());
      }
      caught = caught || isPlayerCaught();
      fire(GameListener::playerMove);
      if(caught){
         player.loseLife();
         fire(GameListener::playerDeath);
         if(player.isDead())
            fire(GameListener::gameOver);
      }
      if(level.getMaze().isComplete())
         fire(GameListener::levelComplete);
   }

   /**
    * Puts the player and the ghosts back on their starts and every dot back in the maze. Lives
    * and dots eaten are kept.
    */
   public void resetLevel(){
      Tile start = level.getPlayerStart();
      // Cleared first so that placing the player eats no dot; resetMaze then puts it back.
      start.clearDot();
      player.setTile(start);
      player.setLastMove(null);
      level.getMaze().resetMaze();
      ghosts.clear();
      for(int i = 0; i < level.getNumSpawnPoints(); i++){
         SpawnPoint s = level.getSpawnPoint(i);
         switch(s.getSpawnType()){
            case GHOST_HORIZONTAL:
               ghosts.add(new Ghost(s.getSpawnTile(), player, Ghost.HORIZONTAL));
               break;
            case GHOST_VERTICAL:
               ghosts.add(new Ghost(s.getSpawnTile(), player, Ghost.VERTICAL));
               break;
            case GHOST_RANDOM:
               ghosts.add(new Ghost(s.getSpawnTile(), player, Ghost.RANDOM));
               break;
            default:
               break;
         }
      }
      fire(GameListener::levelReset);
   }

   /**
    * Starts the game over: a pack goes back to its first level, read again from its file, and a
    * new player gets a full set of lives.
    */
   public void resetGame(){
      if(pack != null){
         pack.resetCurLevel();
         level = readNextLevel();
      }
      player = new Player(level.getPlayerStart(), START_LIVES);
      fire(GameListener::newGame);
      resetLevel();
   }

   /**
    * Moves on to the pack's next level with the same player. Without a next level the game is
    * over instead.
    */
   public void loadNextLevel(){
      if(lastLevel()){
         fire(GameListener::gameOver);
         return;
      }
      level = readNextLevel();
      player.nextLevel();
      resetLevel();
   }

   /**
    * Checks if the level being played is the last one.
    * @return - True for a single level and on a pack's last level.
    */
   public boolean lastLevel(){
      return pack == null || pack.isLastLevel();
   }

   public GameLevel getLevel(){
      return level;
   }

   public Maze getMaze(){
      return level.getMaze();
   }

   public Player getPlayer(){
      return player;
   }

   /**
    * Gets the ghost at the specified index.
    * @param index - Index of the ghost, in spawn point order.
    * @return - Ghost at index or null if there is none.
    */
   public Ghost getGhost(int index){
      if(index >= 0 && index < ghosts.size())
         return ghosts.get(index);
      return null;
   }

   public int getNumGhosts(){
      return ghosts.size();
   }

   public void addGameListener(GameListener listener){
      listeners.add(listener);
   }

   public void removeGameListener(GameListener listener){
      listeners.remove(listener);
   }

   public void removeAllListeners(){
      listeners.clear();
   }

   private boolean isPlayerCaught(){
      for(Ghost g : ghosts){
         if(g.getTile() == player.getTile())
            return true;
      }
      return false;
   }

   private GameLevel readNextLevel(){
      return GameLevel.importLevel(new File(LEVEL_DIRECTORY, pack.getNextLevel()));
   }

   private void fire(BiConsumer<GameListener, GameEvent> event){
      GameEvent gameEvent = new GameEvent(this);
      for(GameListener l : listeners)
         event.accept(l, gameEvent);
   }
}
