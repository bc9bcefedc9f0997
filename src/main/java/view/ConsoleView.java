package view;

import model.Direction;
import model.GameEvent;
import model.GameListener;
import model.GameModel;
import model.Maze;
import model.Tile;

/**
 * ConsoleView is a simple, text based view into the state of
 * the game model that is printed at the end of each change in state.
 * 
 *
 */
public class ConsoleView implements GameListener
	{
		//Constants for the messages to display to the player
		private static final String MSG_LEVEL_WON = "Great Success!";
		private static final String MSG_GAME_OVER = "You're out of lives. GG.";
		private static final String MSG_DEATH = "OMM NOM NOM. You die.";
		
		//Constnats for the characters to display on the maze
		private static final char GHOST_SYMBOL = 'G';
		private static final char PLAYER_SYMBOL = 'P';
		private static final char DOT = '.';
		private static final char EMPTY_TILE = ' ';
		private static final char HORIZONTAL_WALL = '_';
		private static final char VERTICAL_WALL = '|';
		
		
		/**
		 * Default constructor for ConsoleView
		 */
		public ConsoleView()
			{
			}
		
		/**
		 * Basic constructor for ConsoleView
		 * @param model GameModel for the ConsoleView to listen to
		 */
		public ConsoleView(final GameModel model)
			{
				// Registers this view so the event methods below run on each change. The
				// no-argument constructor registers nothing.
				model.addGameListener(this);
			}
		
		/**
		 * Draws a representation of the specified GameModel's maze
		 * to the screen.
		 * @param model the GameModel whose maze is to be drawn
		 */
		public void drawMaze(final GameModel model)
			{
				Maze maze = model.getMaze();	 // Get current maze
				
				// Calculate the "2D" size of the maze
				int maxX = maze.getMaxX() * 2 + 1;
				int maxY = maze.getMaxY() * 2 + 1;
				
				// The grid is indexed [x][y]. Tiles sit on odd cells and walls on the even cells
				// between them, so getMaxX() of 3 gives 3 * 2 + 1 = 7 columns.
				char[][] mazeView = new char[maxX][maxY];
				
				// Reset the whole maze to empty
				for(int x = 0;x < maxX;x++)
					{
						for(int y = 0;y < maxY;y++)
							mazeView[x][y] = EMPTY_TILE;
					}
				
				// Go through every tile in the maze, drawing it's contents
				for(Tile t : maze)
					{
						// Calculate the "2D" position of the tile
						int x = t.getXCoord() * 2 + 1;
						// Tile (1,2) maps to cell (3,5). The cells at plus or minus one around it
						// hold its walls.
						int y = t.getYCoord() * 2 + 1;
						
						// Draw dots/empty tiles
						if(t.hasDot())
							mazeView[x][y] = DOT;
						else
							mazeView[x][y] = EMPTY_TILE;
						
						// Draw player onto the maze
						if(model.getPlayer().getTile() == t)
							mazeView[x][y] = PLAYER_SYMBOL;
						
						// Draw ghosts onto the maze
						for(int i = 0;i < model.getNumGhosts();i++)
							{
								// Ghosts are drawn after the player, so a ghost on the player's
								// tile hides the player.
								if(model.getGhost(i).getTile() == t)
									mazeView[x][y] = GHOST_SYMBOL;
							}
						
						// Draw walls onto tiles
						if(t.getExit(Direction.NORTH) == null)
							{
								mazeView[x][y - 1] = HORIZONTAL_WALL;
								
								// Corner cells are filled only while still blank, so a bar already
								// drawn there by an earlier tile is kept.
								if(mazeView[x + 1][y - 1] == EMPTY_TILE)
									mazeView[x + 1][y - 1] = HORIZONTAL_WALL;
								if(mazeView[x - 1][y - 1] == EMPTY_TILE)
									mazeView[x - 1][y - 1] = HORIZONTAL_WALL;
							}
						if(t.getExit(Direction.SOUTH) == null)
							{
								mazeView[x][y + 1] = HORIZONTAL_WALL;
								
								if(mazeView[x + 1][y + 1] == EMPTY_TILE)
									mazeView[x + 1][y + 1] = HORIZONTAL_WALL;
								if(mazeView[x - 1][y + 1] == EMPTY_TILE)
									mazeView[x - 1][y + 1] = HORIZONTAL_WALL;
							}
						if(t.getExit(Direction.WEST) == null)
							{
								mazeView[x - 1][y] = VERTICAL_WALL;
								// The corner below also gets a bar, so the side wall reaches the
								// row where underscores draw the south edge.
								mazeView[x - 1][y + 1] = VERTICAL_WALL;
							}
						if(t.getExit(Direction.EAST) == null)
							{
								mazeView[x + 1][y] = VERTICAL_WALL;
								mazeView[x + 1][y + 1] = VERTICAL_WALL;
							}
					}
				// Finally, print everything to the console
				for(int y = 0;y < maxY;y++)
					{
						// The outer loop runs over y so that each printed line is one row of the
						// grid.
						for(int x = 0;x < maxX;x++)
							{
								System.out.print(mazeView[x][y]);
							}
						System.out.println();
					}
			}

		/**
		 * Method called when the player changes location
		 */
		public void playerMove(final GameEvent event)
			{
				// Print maze barriers
				for(int i = 0;i < event.getSource().getMaze().getMaxX() * 2 + 1;i++)
					System.out.print("_");
				System.out.println();
				
				//print remaining dots and remaining lives
				System.out.println("Dots: " + event.getSource().getMaze().dotsRemaining() + "       Lives: "
						+ event.getSource().getPlayer().getLives());
				
				//prints number of dots needed to complete this level
				System.out.println("Dots Required to Pass: " + event.getSource().getMaze().getPassDots());
			
				// Print game to screen
				drawMaze(event.getSource());
			}

		/**
		 * Method called when the player dies
		 */
		public void playerDeath(final GameEvent event)
			{
				System.out.println();
				System.out.println(MSG_DEATH);
				System.out.println();
			}

		/**
		 * Method called when the game is over
		 */
		public void gameOver(final GameEvent event)
			{
				System.out.println();
				System.out.println(MSG_GAME_OVER);
				System.out.println();
			}

		/**
		 * Method called when a level is won
		 */
		public void levelComplete(final GameEvent event)
			{
				System.out.println();
				System.out.println(MSG_LEVEL_WON);
				System.out.println();
			}

		//Unused listener methods
		public void newGame(final GameEvent event)
			{
			}
		public void levelReset(final GameEvent event)
			{
			}

	}
