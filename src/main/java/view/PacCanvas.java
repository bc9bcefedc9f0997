/*
 * Abstract AWT canvas that draws a tile maze game: walls, one-way walls, coloured portals, dots,
 * the player, ghosts, corner status text and a centred overlay message. loadMaze turns every
 * tile's exits into line shapes, renders them once into two cached transparent images (lower:
 * portal exit markers; upper: walls, one-way walls and portal entrances), then throws the shapes
 * away. paint takes the back buffer from the two-buffer strategy made in addNotify, applies the
 * quality hints and a translation that centres the maze, hands the buffer to the subclass's
 * drawBackBuffer, and shows it. A Swing timer moves the mouth animation frame forward and asks for
 * a repaint on each tick. addNotify must run before any paint, because bufferStrategy stays null
 * until then.
 */
package view;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

import model.Direction;
import model.Ghost;
import model.Maze;
import model.Player;
import model.Tile;

/**
 * Subclasses implement drawBackBuffer and compose the frame from the public draw helpers. Those
 * helpers work in maze space, where tile (x, y) covers x*TILE_SPREAD to x*TILE_SPREAD+TILE_SPREAD
 * on each axis.
 */
public abstract class PacCanvas extends Canvas implements ActionListener{
	
	/**
	 * Quality levels that loadSettings switches on; setSettings turns any other value into
	 * SETTINGS_MID.
	 */
	public static final int SETTINGS_LOW = 0,
							SETTINGS_MID = 1,
							SETTINGS_HIGH = 2;
		
	/**
	 * Pixel size of one tile: tile (2,3) covers x 110..165 and y 165..220.
	 */
	public static final double  TILE_SPREAD = 55;	
	public static final int		DEFAULT_FONT_SIZE = 26;
	public static final String	DEFAULT_FONTS = "Dialog";
	
	//ui settings
	private static final int	MOUTH_TIMER_LENGTH = 20;
	/**
	 * Diameters in pixels of a dot and of a ghost's eye white; pupils are EYE_SIZE*.6 = 6 px.
	 */
	private static final double	DOT_SIZE = 5,
								EYE_SIZE = 10;
	/**
	 * WALL_SPACING is the width of a wall's dark body and WALL_WIDTH is the width of each blue
	 * edge line. IMAGE_BORDER pads the cached images so strokes on the maze's outer edge, which
	 * reach past coordinate 0, are not clipped.
	 */
	private static final int	WALL_WIDTH = 2,
								WALL_SPACING = 7,
								IMAGE_BORDER = 9,
								PAC_SIZE = 30;
	/**
	 * Fraction of a tile by which portal entrance lines are inset from the tile edge: 0.12*55 =
	 * 6.6 px.
	 */
	private static final double	PORTAL_SPACING = .12;
	private static final int	UI_OFFSET = 10;
	
	/**
	 * Portals get colours in the order loadMaze finds them, and an entrance shares its colour with
	 * its exit marker. There are 17 colours, so the 18th portal wraps back to yellow through the
	 * modulo in the draw loops.
	 */
	private static final Color[] PORTAL_COLORS = new Color[]{	Color.YELLOW,
																Color.RED,
																Color.CYAN,
																Color.GREEN,
																Color.PINK,
																Color.MAGENTA,
																Color.ORANGE,
																Color.WHITE,
																new Color(160, 82, 45),
																new Color(114, 0, 255),
																new Color(150,255,0),
																new Color(182,111,255),
																new Color(96,152,255),
																new Color(255,72,0),
																new Color(150,150,150),
																new Color(255,0,90),
																new Color(255,186,0)};
	
	private static final Color	VERT_GHOST_COLOR = Color.RED,
								HORZ_GHOST_COLOR = new Color(30,191,238),
								RAND_GHOST_COLOR = new Color(245, 153, 0);
	
	private Maze	maze;
	/**
	 * These lists hold shapes only while loadMaze runs and are cleared once the images are drawn.
	 * mazePortals stores pairs: the entrance line at each even index and its exit marker at the
	 * next odd index.
	 */
	private List<Shape>	mazeWalls;
	private List<Shape>	mazeOneWayWalls;
	private List<Shape> mazePortals;
	private BufferStrategy	bufferStrategy;	
	/**
	 * Maze layers cached by loadMaze: the subclass can draw sprites between the lower and the
	 * upper image.
	 */
	private BufferedImage mazeImageUpper;
	private BufferedImage mazeImageLower;
	private Timer	mouthTimer;
	/**
	 * Pixels that the mouth's base corners have moved from their start; actionPerformed keeps it
	 * in [0, 44).
	 */
	private double	mouthFrame;
	private int mouthMoveSpeed;
	private int		settings;
	/**
	 * Text shown centred by drawOverlay; null means no overlay.
	 */
	private String  overlay;
	
	private Stroke	wallOutline,
					wallInner,
					exitStroke,
					entranceStroke;
	
	public PacCanvas(){

		setBackground(Color.BLACK);
		settings = SETTINGS_MID;
		// Fires every 20 ms into actionPerformed, which drives both the mouth animation and the
		// repaints.
		mouthTimer = new Timer(MOUTH_TIMER_LENGTH, this);
		// Traces the outline of a 7 px band with 2 px lines, so each wall looks like two thin
		// parallel blue lines.
		wallOutline = new DoubleOutlineStroke(WALL_SPACING, WALL_WIDTH);
		wallInner = new BasicStroke(WALL_SPACING, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		// Dashed 4 px line, 5.5 px on and 5.5 px off, used both for one-way walls and for portal
		// exit markers.
		exitStroke = new BasicStroke(WALL_WIDTH*2,
											BasicStroke.CAP_ROUND,
											BasicStroke.JOIN_ROUND,
											10f,
											new float[]{5.5f, 5.5f},
											0f);
		entranceStroke = new BasicStroke(WALL_WIDTH*2,
										 BasicStroke.CAP_ROUND,
										 BasicStroke.JOIN_ROUND);
		
		mouthFrame = 0;				
		overlay = null;
		
		maze = null;
		mazeWalls = new ArrayList<Shape>();
		mazeOneWayWalls = new ArrayList<Shape>();
		mazePortals = new ArrayList<Shape>();
		mouthMoveSpeed = 2;
		mouthTimer.start();	
	}
	
	@Override
	public void addNotify() {
		super.addNotify();
	    // A buffer strategy can only be created once the canvas has a native peer, which is why
	    // this happens here and not in the constructor.
	    createBufferStrategy(2);
	    bufferStrategy = getBufferStrategy();
	}
	
	/**
	 * Precondition: maze is non-null, since it is iterated directly. Each exit of each tile leads
	 * to one of three cases. A missing exit draws a wall on that tile edge. An exit to the
	 * geometric neighbour that has no exit back draws a one-way line inset 4 px. Any other exit
	 * that is not a plain two-way step to the adjacent tile draws a portal. Ordinary two-way
	 * passages add nothing.
	 */
	public void loadMaze(Maze maze){
		this.maze = maze;
		
		mazeWalls.clear();
		mazePortals.clear();
		mazeOneWayWalls.clear();
		
		for (Tile t : maze) {
			if (t == null) continue;
			
			for (Direction d : Direction.values()) {
				
				Tile neighbour = t.getExit(d);
				
				if (neighbour == null) {
					//establish wall
					switch (d) {
						case NORTH:
							// Example: tile (2,3) with no NORTH exit gives a wall from (110,165)
							// to (165,165). A wall shared by two tiles is added once from each
							// side.
							mazeWalls.add(new Line2D.Double(t.getXCoord()*TILE_SPREAD, 
														t.getYCoord()*TILE_SPREAD, 
														t.getXCoord()*TILE_SPREAD + TILE_SPREAD, 
														t.getYCoord()*TILE_SPREAD));
							break;
						case SOUTH:
							mazeWalls.add(new Line2D.Double(t.getXCoord()*TILE_SPREAD, 
														t.getYCoord()*TILE_SPREAD + TILE_SPREAD,
														t.getXCoord()*TILE_SPREAD + TILE_SPREAD,
														t.getYCoord()*TILE_SPREAD + TILE_SPREAD));
							break;
						case EAST:
							mazeWalls.add(new Line2D.Double(t.getXCoord()*TILE_SPREAD + TILE_SPREAD,
														t.getYCoord()*TILE_SPREAD,
														t.getXCoord()*TILE_SPREAD + TILE_SPREAD,
														t.getYCoord()*TILE_SPREAD + TILE_SPREAD));
							break;
						case WEST:
							mazeWalls.add(new Line2D.Double(t.getXCoord()*TILE_SPREAD, 
														t.getYCoord()*TILE_SPREAD,
														t.getXCoord()*TILE_SPREAD,
														t.getYCoord()*TILE_SPREAD + TILE_SPREAD));
							break;

					}
				} else {
					
					//if the exit leads to the adjacent tile and there is no way back,
					//one way wall
					if (neighbour == maze.getNeighbour(t, d) && neighbour.getExit(d.getOpposite()) == null) {
						//draw one way wall
						switch (d) {
						case NORTH:
							mazeOneWayWalls.add(new Line2D.Double(t.getXCoord()*TILE_SPREAD, 
															t.getYCoord()*TILE_SPREAD + WALL_WIDTH*2,
															t.getXCoord()*TILE_SPREAD + TILE_SPREAD,
															t.getYCoord()*TILE_SPREAD + WALL_WIDTH*2));
							break;
						case SOUTH:
							mazeOneWayWalls.add(new Line2D.Double(t.getXCoord()*TILE_SPREAD,
															t.getYCoord()*TILE_SPREAD + TILE_SPREAD - WALL_WIDTH*2,
															t.getXCoord()*TILE_SPREAD + TILE_SPREAD,
															t.getYCoord()*TILE_SPREAD + TILE_SPREAD - WALL_WIDTH*2));
							break;
						case EAST:
							// Example: tile (2,3) with an EAST exit into (3,3) and no WEST exit
							// back gives a line at x = 165-4 = 161 from y 165 to 220, just inside
							// the exiting tile.
							mazeOneWayWalls.add(new Line2D.Double(t.getXCoord()*TILE_SPREAD + TILE_SPREAD - WALL_WIDTH*2,
															t.getYCoord()*TILE_SPREAD,
															t.getXCoord()*TILE_SPREAD + TILE_SPREAD - WALL_WIDTH*2,
															t.getYCoord()*TILE_SPREAD + TILE_SPREAD));
							break;
						case WEST:
							mazeOneWayWalls.add(new Line2D.Double(t.getXCoord()*TILE_SPREAD + WALL_WIDTH*2,
															t.getYCoord()*TILE_SPREAD,
															t.getXCoord()*TILE_SPREAD + WALL_WIDTH*2,
															t.getYCoord()*TILE_SPREAD + TILE_SPREAD));
							break;
					}
						
					} else {
						//add portal between tiles, 
						//flag to render exit marker
						
						boolean isPortal = false;
						switch (d) {
							case NORTH:																				
								// This branch is a portal unless the target sits directly north
								// and has a SOUTH exit. For tile (2,3) jumping to (7,0), the
								// entrance runs at y 171.6 from x 116.6 to 158.4.
								if (!(t.getXCoord() == neighbour.getXCoord() && 
									 t.getYCoord()-1 == neighbour.getYCoord() && 
									 neighbour.getExit(Direction.SOUTH) != null)) {
									isPortal = true;
									mazePortals.add(new Line2D.Double(t.getXCoord()*TILE_SPREAD + TILE_SPREAD*PORTAL_SPACING,
															   t.getYCoord()*TILE_SPREAD + PORTAL_SPACING*TILE_SPREAD,
															   t.getXCoord()*TILE_SPREAD + TILE_SPREAD - TILE_SPREAD*PORTAL_SPACING,
															   t.getYCoord()*TILE_SPREAD + TILE_SPREAD*PORTAL_SPACING));
								}
								break;
							case SOUTH:
								if (!(t.getXCoord() == neighbour.getXCoord() &&
									  t.getYCoord() + 1 == neighbour.getYCoord() &&
									  neighbour.getExit(Direction.NORTH) != null)) {
									isPortal = true;
									mazePortals.add(new Line2D.Double(t.getXCoord()*TILE_SPREAD + TILE_SPREAD*PORTAL_SPACING,
																t.getYCoord()*TILE_SPREAD + TILE_SPREAD - TILE_SPREAD*PORTAL_SPACING,
																t.getXCoord()*TILE_SPREAD + TILE_SPREAD - TILE_SPREAD*PORTAL_SPACING,
																t.getYCoord()*TILE_SPREAD + TILE_SPREAD - TILE_SPREAD*PORTAL_SPACING));
								}
								break;
							case EAST:		
								if (!(t.getXCoord()+1 == neighbour.getXCoord() &&
									  t.getYCoord() == neighbour.getYCoord() &&
									  neighbour.getExit(Direction.WEST) != null)) {
									isPortal = true;
									mazePortals.add(new Line2D.Double(t.getXCoord()*TILE_SPREAD + TILE_SPREAD - TILE_SPREAD*PORTAL_SPACING,
																t.getYCoord()*TILE_SPREAD + TILE_SPREAD*PORTAL_SPACING,
																t.getXCoord()*TILE_SPREAD + TILE_SPREAD - TILE_SPREAD*PORTAL_SPACING,
																t.getYCoord()*TILE_SPREAD + TILE_SPREAD - TILE_SPREAD*PORTAL_SPACING));
								}
								break;
							case WEST:			
								if (!(t.getXCoord()-1 == neighbour.getXCoord() &&
									  t.getYCoord() == neighbour.getYCoord() &&
									  neighbour.getExit(Direction.EAST) != null)) {
									isPortal = true;
									mazePortals.add(new Line2D.Double(t.getXCoord()*TILE_SPREAD + TILE_SPREAD*PORTAL_SPACING,
															   t.getYCoord()*TILE_SPREAD + TILE_SPREAD*PORTAL_SPACING,
															   t.getXCoord()*TILE_SPREAD + TILE_SPREAD*PORTAL_SPACING,
															   t.getYCoord()*TILE_SPREAD + TILE_SPREAD - TILE_SPREAD*PORTAL_SPACING));
								}
								break;
						}
						
						//if there is a portal, add mark at exit
						if (isPortal) {
							// Exit marker: a rounded square half a tile wide, centred on the
							// target tile. For target (7,0) it sits at (398.75, 13.75) and
							// measures 27.5 px. It is added right after its entrance, which keeps
							// the even/odd pairing.
							mazePortals.add(new RoundRectangle2D.Double(neighbour.getXCoord()*TILE_SPREAD + TILE_SPREAD/4,
																			  neighbour.getYCoord()*TILE_SPREAD + TILE_SPREAD/4,
																			  TILE_SPREAD/2,
																			  TILE_SPREAD/2,
																			  10,
																			  10));
							
						}
					}
						

				}
			}
		}
		
		// The cast applies to TILE_SPREAD only, so the width is 55*getMaxX() plus 9 px on each
		// side: getMaxX() of 10 gives 568 px.
		mazeImageUpper = new BufferedImage((int) TILE_SPREAD*maze.getMaxX() + IMAGE_BORDER*2, (int) TILE_SPREAD*maze.getMaxY() + IMAGE_BORDER*2, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2Upper = mazeImageUpper.createGraphics();
		
		mazeImageLower = new BufferedImage((int) TILE_SPREAD*maze.getMaxX() + IMAGE_BORDER*2, (int) TILE_SPREAD*maze.getMaxY() + IMAGE_BORDER*2, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2Lower = mazeImageLower.createGraphics();

		// Shifts maze space 9 px into the image so that strokes reaching into negative coordinates
		// stay visible.
		g2Upper.translate(IMAGE_BORDER, IMAGE_BORDER);
		g2Lower.translate(IMAGE_BORDER, IMAGE_BORDER);
		
		// Exit markers go alone in the lower layer. The upper layer draws the wall bodies first,
		// then one-way lines over them, then the entrances on top.
		drawPortalExits(g2Lower);
		drawMazeWalls(g2Upper);
		drawMazeOneWayWalls(g2Upper);
		drawPortalEntrances(g2Upper);

		g2Upper.transform(new AffineTransform());
		g2Lower.transform(new AffineTransform());
		g2Upper.dispose();
		g2Lower.dispose();

		// Once they are baked into the images the shapes are not needed. After this, drawMazeWalls
		// draws nothing until the next loadMaze.
		mazeWalls.clear();
		mazePortals.clear();
		mazeOneWayWalls.clear();
	}
	
	@Override
	public void update(Graphics g) {
		// Clears the back buffer before paint draws into the same buffer, so the previous frame
		// does not show through.
		Graphics buffedG = bufferStrategy.getDrawGraphics();
		buffedG.clearRect(0, 0, getWidth(), getHeight());		
		buffedG.dispose();
		paint(g);
	}
	
	public Maze getLoadedMaze() {
		return maze;
	}

	@Override
	public void paint (Graphics g) {
		// The passed Graphics is ignored, and all drawing goes to the strategy's back buffer. The
		// order matters: hints and centring must be set before the subclass draws, and show must
		// come before the graphics is disposed.
		Graphics2D buffedG2D = (Graphics2D) bufferStrategy.getDrawGraphics();
		
		//setup additional settings
		loadSettings(buffedG2D);
		transformCenter(maze, buffedG2D);
		
		//custom back buffer
		drawBackBuffer(buffedG2D);
		
		//show buffer
		bufferStrategy.show();
		
        buffedG2D.dispose();
	}
	
	/**
	 * Needs a loaded maze. It sets an identity transform so the text is placed in canvas pixels,
	 * not centred maze space, and restores the transform afterwards. Top lines use baseline 26,
	 * the font size, so their ascent fits; bottom lines sit 5 px above the bottom edge.
	 */
	public void drawStatusUI (Player player, Graphics2D g2D) {
		AffineTransform saveAT = g2D.getTransform();
		g2D.setTransform(new AffineTransform());
		
		Font font = new Font(DEFAULT_FONTS, Font.PLAIN, DEFAULT_FONT_SIZE);
		g2D.setFont(font);
		g2D.setColor(Color.YELLOW);
		g2D.drawString("Dots: " + maze.dotsRemaining() + " / " + maze.getPassDots(), UI_OFFSET, DEFAULT_FONT_SIZE);
		
		FontMetrics metrics = g2D.getFontMetrics(font);
		// Right-aligns the lives text by subtracting its measured width and the 10 px margin from
		// the canvas width.
		int livesWidth = metrics.stringWidth("Lives: " + player.getLives());
		g2D.drawString("Lives: " + player.getLives(), getWidth() - (livesWidth + UI_OFFSET), DEFAULT_FONT_SIZE);
		
		g2D.drawString("Dots Eaten:" + player.dotsEaten(), UI_OFFSET, getHeight() - 5);
		String moves = "Moves: " + player.getMovesMade();
		metrics =  g2D.getFontMetrics(font);
		int scoreWidth = metrics.stringWidth(moves);
		g2D.drawString(moves, getWidth() - (scoreWidth + UI_OFFSET), getHeight() - 5);
		g2D.setTransform(saveAT);
	}
	
	public void drawOverlay(Graphics2D g2D) {
		if (overlay != null) {
			// 26*36/26 uses integer math and gives a 36 pt bold font.
			Font font = new Font(DEFAULT_FONTS, Font.BOLD, DEFAULT_FONT_SIZE*36/26);
			g2D.setFont(font);
			g2D.setColor(Color.WHITE);

			FontMetrics metrics = g2D.getFontMetrics(font);
			int overlayWidth = metrics.stringWidth(overlay);
			
			AffineTransform saveAT = g2D.getTransform();
			g2D.setTransform(new AffineTransform());
			// Centres the text horizontally by half its measured width. The baseline sits on the
			// vertical midpoint, so the text appears just above centre.
			g2D.drawString(overlay, getWidth()/2 - overlayWidth/2, getHeight()/2);
			g2D.setTransform(saveAT);
		}
	}
	
	/**
	 * Two passes: every dark body is laid down before any blue outline. Otherwise, where walls
	 * meet, a later wall's body would cover an earlier wall's outline.
	 */
	public void drawMazeWalls(Graphics2D g2D){
		for(Shape wall : mazeWalls) {
			g2D.setStroke(wallInner);
			g2D.setColor(new Color(6,9,46));
			g2D.draw(wall);
		}
		
		for(Shape wall : mazeWalls) {
			g2D.setStroke(wallOutline);
			g2D.setColor(Color.BLUE);
			g2D.draw(wall);
		}
	}
	
	/**
	 * Dashes in the wall-body colour, so a one-way edge reads as a broken wall.
	 */
	private void drawMazeOneWayWalls(Graphics2D g2D) {
		for (Shape oneWayWall : mazeOneWayWalls) {
			g2D.setStroke(exitStroke);
			g2D.setColor(new Color(6,9,46));
			g2D.draw(oneWayWall);
		}
	}
	
	//draw coloured lines that denote portal entrances
	private void drawPortalEntrances(Graphics2D g2D) {
		int colorIndex = 0;
		// Steps by two so that only the even-index entrance lines are drawn; the colour advances
		// once per pair.
		for (int i = 0; i < mazePortals.size(); i+=2) {
			g2D.setColor(PORTAL_COLORS[colorIndex]);
			g2D.setStroke(entranceStroke);
			Shape portal = mazePortals.get(i);
			g2D.draw(portal);
			colorIndex = (colorIndex+1)%PORTAL_COLORS.length;
		}
	}
	
	private void drawPortalExits(Graphics2D g2D) {
		int colorIndex = 0;
		for (int i = 0; i < mazePortals.size(); i+=2) {
			g2D.setColor(PORTAL_COLORS[colorIndex]);
			g2D.setStroke(exitStroke);
			// Reads the odd slot of each pair, so mazePortals must hold complete entrance/marker
			// pairs.
			Shape portal = mazePortals.get(i+1);
			g2D.draw(portal);
			colorIndex = (colorIndex+1)%PORTAL_COLORS.length;
		}
	}
	
	/**
	 * Centres a 5 px dot in the tile: (55-5)/2 puts it 25 px in on both axes. Tiles without a dot,
	 * and null slots, are skipped.
	 */
	public void drawMazeDots(Graphics2D g2D){
		g2D.setColor(Color.WHITE);
		
		if (maze ==  null) return;
		
		for (Tile t : maze) {
			if (t == null || !t.hasDot()) continue;
				
			g2D.fill(new Ellipse2D.Double(t.getXCoord()*TILE_SPREAD + (TILE_SPREAD - DOT_SIZE)/2, 
					t.getYCoord()*TILE_SPREAD + (TILE_SPREAD - DOT_SIZE)/2, 
					DOT_SIZE, 
					DOT_SIZE));
		}
	}
	
	/**
	 * Precondition: the player has a tile. The body is a 30 px circle centred 12.5 px into the
	 * tile. The mouth is a black triangle with its apex inside the body and two base corners 7 px
	 * in from the facing edge; no mouth is drawn before the first move.
	 */
	public void drawPacman(Player pacman, Graphics2D g2D){
		Tile playerTile = pacman.getTile();
		
		g2D.setColor(Color.YELLOW);
		g2D.fill(new Ellipse2D.Double(playerTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - PAC_SIZE)/2, 
				playerTile.getYCoord()*TILE_SPREAD + (TILE_SPREAD - PAC_SIZE)/2, 
				PAC_SIZE,
				PAC_SIZE));
		
		g2D.setColor(Color.BLACK);

		GeneralPath mouthPath = new GeneralPath();
		if (pacman.getLastMove() != null) {
			
			switch (pacman.getLastMove()) {
				case NORTH:
					mouthPath.moveTo(playerTile.getXCoord()*TILE_SPREAD + TILE_SPREAD/2, 
						playerTile.getYCoord()*TILE_SPREAD + TILE_SPREAD - TILE_SPREAD/2.5);
					mouthPath.lineTo(playerTile.getXCoord()*TILE_SPREAD + 7 + mouthFrame,
									playerTile.getYCoord()*TILE_SPREAD + 7);
					mouthPath.lineTo(playerTile.getXCoord()*TILE_SPREAD + TILE_SPREAD - 7 - mouthFrame, 
									playerTile.getYCoord()*TILE_SPREAD + 7);
					mouthPath.closePath();
					
					g2D.fill(mouthPath);		
					break;
				case SOUTH:
					mouthPath.moveTo(playerTile.getXCoord()*TILE_SPREAD + TILE_SPREAD/2, 
							playerTile.getYCoord()*TILE_SPREAD + TILE_SPREAD/2.5);
					mouthPath.lineTo(playerTile.getXCoord()*TILE_SPREAD + 7 + mouthFrame,
									playerTile.getYCoord()*TILE_SPREAD + TILE_SPREAD - 7);
					mouthPath.lineTo(playerTile.getXCoord()*TILE_SPREAD + TILE_SPREAD - 7 - mouthFrame, 
									playerTile.getYCoord()*TILE_SPREAD + TILE_SPREAD - 7);
					mouthPath.closePath();
					
					g2D.fill(mouthPath);	
					break;
				case EAST:
					// Worked EAST case: the apex is at x 22 and the base at x 48, with corners at
					// y 7+f and 48-f. At f 0 the base spans 41 px, at f 20.5 the corners meet and
					// the mouth closes, and past that they cross and it opens again until the
					// reset at 44.
					mouthPath.moveTo(playerTile.getXCoord()*TILE_SPREAD + TILE_SPREAD/2.5,
									playerTile.getYCoord()*TILE_SPREAD + TILE_SPREAD/2);
					mouthPath.lineTo(playerTile.getXCoord()*TILE_SPREAD + TILE_SPREAD - 7,
									playerTile.getYCoord()*TILE_SPREAD + 7 + mouthFrame);
					mouthPath.lineTo(playerTile.getXCoord()*TILE_SPREAD + TILE_SPREAD - 7, 
									playerTile.getYCoord()*TILE_SPREAD + TILE_SPREAD - 7 - mouthFrame);
					mouthPath.closePath();
					
					g2D.fill(mouthPath);	
					break;
				case WEST:
					mouthPath.moveTo(playerTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - TILE_SPREAD/2.5),
									playerTile.getYCoord()*TILE_SPREAD + TILE_SPREAD/2);
					mouthPath.lineTo(playerTile.getXCoord()*TILE_SPREAD + 7,
									playerTile.getYCoord()*TILE_SPREAD + 7 + mouthFrame);
					mouthPath.lineTo(playerTile.getXCoord()*TILE_SPREAD + 7, 
									playerTile.getYCoord()*TILE_SPREAD + TILE_SPREAD - 7 - mouthFrame);
					mouthPath.closePath();
						
					g2D.fill(mouthPath);	
					break;
			}
		}
	}
	
	/**
	 * Precondition: the ghost has a tile. The body is a 30 px circle plus a rectangle from
	 * mid-tile down 16.7 px, which squares off the lower half. Eye whites sit 8.6 px either side
	 * of centre. Each pupil offset moves by direction: NORTH lifts them 2 px, SOUTH drops them 2
	 * px, EAST shifts 3 px right, WEST 2 px left.
	 */
	public void drawGhost(Ghost ghost, Graphics2D g2D){
		Tile ghostTile = ghost.getTile();
		
		// Only HORIZONTAL and RANDOM get their own colours; every other value falls back to the
		// vertical colour.
		switch (ghost.getMovePreference()) {
			case Ghost.HORIZONTAL:
				g2D.setColor(HORZ_GHOST_COLOR); //horizontal
				break;
			case Ghost.RANDOM:
				g2D.setColor(RAND_GHOST_COLOR); //random
				break;
			default:
				g2D.setColor(VERT_GHOST_COLOR);					
		}
		
		g2D.fill(new Ellipse2D.Double(ghostTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - PAC_SIZE)/2, ghostTile.getYCoord()*TILE_SPREAD + (TILE_SPREAD - PAC_SIZE)/2, PAC_SIZE, PAC_SIZE));
		g2D.fill(new Rectangle2D.Double(ghostTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - PAC_SIZE)/2, ghostTile.getYCoord()*TILE_SPREAD + TILE_SPREAD/2, PAC_SIZE, PAC_SIZE/1.8));			
		g2D.setColor(Color.WHITE);
		g2D.fill(new Ellipse2D.Double(ghostTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + PAC_SIZE/3.5, ghostTile.getYCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2, EYE_SIZE, EYE_SIZE));			
		g2D.fill(new Ellipse2D.Double(ghostTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 - PAC_SIZE/3.5, ghostTile.getYCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2, EYE_SIZE, EYE_SIZE));			
		
		g2D.setColor(Color.BLACK);
		
		if (ghost.getLastMove() != null) {
			switch (ghost.getLastMove()) {
				case NORTH:							
					g2D.fill(new Ellipse2D.Double(ghostTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + 10, ghostTile.getYCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + 2 - 2, EYE_SIZE*.6, EYE_SIZE*.6));
					g2D.fill(new Ellipse2D.Double(ghostTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 - 7, ghostTile.getYCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + 2 - 2, EYE_SIZE*.6, EYE_SIZE*.6));
					break;
				case SOUTH:
					g2D.fill(new Ellipse2D.Double(ghostTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + 10, ghostTile.getYCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + 2 + 2, EYE_SIZE*.6, EYE_SIZE*.6));
					g2D.fill(new Ellipse2D.Double(ghostTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 - 7, ghostTile.getYCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + 2 + 2, EYE_SIZE*.6, EYE_SIZE*.6));
					break;
				case EAST:
					g2D.fill(new Ellipse2D.Double(ghostTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + 10 + 3, ghostTile.getYCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + 2, EYE_SIZE*.6, EYE_SIZE*.6));
					g2D.fill(new Ellipse2D.Double(ghostTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 - 7 + 3, ghostTile.getYCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + 2, EYE_SIZE*.6, EYE_SIZE*.6));
					break;
				case WEST:
					g2D.fill(new Ellipse2D.Double(ghostTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + 10 - 2, ghostTile.getYCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + 2, EYE_SIZE*.6, EYE_SIZE*.6));
					g2D.fill(new Ellipse2D.Double(ghostTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 - 7 - 2, ghostTile.getYCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + 2, EYE_SIZE*.6, EYE_SIZE*.6));
					break;
			}
		} else {
			// No move yet, so the pupils keep their neutral position, matching the EAST and WEST
			// heights without any sideways shift.
			g2D.fill(new Ellipse2D.Double(ghostTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + 10, ghostTile.getYCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + 2, EYE_SIZE*.6, EYE_SIZE*.6));
			g2D.fill(new Ellipse2D.Double(ghostTile.getXCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 - 7, ghostTile.getYCoord()*TILE_SPREAD + (TILE_SPREAD - EYE_SIZE)/2 + 2, EYE_SIZE*.6, EYE_SIZE*.6));
		}
	}
	
	/**
	 * Called from paint with the back buffer already hinted and centred. The implementation only
	 * draws; paint shows and disposes the buffer itself.
	 */
	public abstract void drawBackBuffer(Graphics2D g2D);
	
	/**
	 * Runs on every paint. It also sets the animation pace: LOW uses a 50 ms tick and 5 px steps,
	 * MID and HIGH use 20 ms and 2 px. Both give 100 px per second, so LOW repaints less often
	 * without slowing the mouth.
	 */
	public void loadSettings(Graphics2D g2D) {
		switch (settings){
			case SETTINGS_LOW:
				g2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
				g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
				g2D.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
				g2D.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED);
				g2D.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_DISABLE);
				mouthMoveSpeed = 5;
				mouthTimer.setDelay(50);
				break;
			case SETTINGS_MID:
				g2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_DEFAULT);
				g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				g2D.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_DEFAULT);
				g2D.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_DEFAULT);
				g2D.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_DISABLE);
				mouthTimer.setDelay(MOUTH_TIMER_LENGTH);
				mouthMoveSpeed= 2;
				break;
			case SETTINGS_HIGH:
				g2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_DEFAULT);
				g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				g2D.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_DEFAULT);
				g2D.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_DEFAULT);
				g2D.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_DEFAULT);
				mouthTimer.setDelay(MOUTH_TIMER_LENGTH);
				mouthMoveSpeed = 2;
				break;
		}
	}
	
	/**
	 * Takes effect at the next paint, when loadSettings reads the stored value.
	 */
	public void setSettings(int setting){
		if (setting >= SETTINGS_LOW && setting <= SETTINGS_HIGH)
			this.settings = setting;
		else 
			this.settings = SETTINGS_MID;
	}
	
	public void drawMazeUpper(Graphics2D g2D) {
		// Drawing at -9 undoes the border shift made in loadMaze, so image pixels line up with
		// tile coordinates.
		g2D.drawImage(mazeImageUpper, -IMAGE_BORDER, -IMAGE_BORDER, null);
	}
	
	public void drawMazeLower(Graphics2D g2D) {
		g2D.drawImage(mazeImageLower, -IMAGE_BORDER, -IMAGE_BORDER, null);
	}
	
	public int getSettings(){
		return settings;
	}
	
	public void setOverlay(String overlay) {
		this.overlay = overlay;
	}
	
	public String getOverlay() {
		return overlay;
	}
	
	/**
	 * Does nothing without a maze, leaving maze space at the canvas origin.
	 */
	public void transformCenter(Maze maze, Graphics2D g2D){
		if (maze != null) {
			g2D.translate(getXCenterTransform(), getYCenterTransform());
		}
	}
	
	public double getXCenterTransform(){
		// Half of the space left over beside the maze: width 800 and getMaxX() 10 give (800-550)/2
		// = 125. It reads the loaded maze field.
		return (getWidth() - maze.getMaxX()*TILE_SPREAD)/2f;
	}
	
	public double getYCenterTransform(){
		return (getHeight() - maze.getMaxY()*TILE_SPREAD)/2f;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == mouthTimer){
			mouthFrame += mouthMoveSpeed;
			// Wraps once the frame reaches 55*4/5 = 44. At 2 px per tick that takes 22 ticks, or
			// 440 ms at the 20 ms delay.
			if (mouthFrame >= TILE_SPREAD*4/5){
				mouthFrame = 0;
			}		
		}
		// Requests a repaint on every timer tick, so the timer also sets the frame rate.
		repaint();
	}
	
	public void freeResources(){
		maze = null;
		// After this the timer field is null, and loadSettings dereferences it on every paint, so
		// the canvas should not be painted again.
		mouthTimer.stop();
		mouthTimer = null;
	}
	
	//custom stroke class that takes two widths,
	//intended to fill inner width space and outline
	class DoubleOutlineStroke implements Stroke {
		BasicStroke spacingStroke;
		BasicStroke outlineStroke;

		public DoubleOutlineStroke(float width1, float width2) {
			spacingStroke = new BasicStroke(width1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
			outlineStroke = new BasicStroke(width2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		}

		@Override
		public Shape createStrokedShape(Shape s) {
			// For a wall line this is the 7 px wide band; outlining it with 2 px yields the two
			// parallel edges.
			Shape outline = spacingStroke.createStrokedShape(s);
			return outlineStroke.createStrokedShape(outline);
		}

	}

	
}
