package view;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;

import model.EditorEvent;
import model.EditorListener;
import model.GameLevel;
import model.Ghost;
import model.LevelEditor;
import model.Player;
import model.SpawnPoint;
import model.Tile;

/**
 * The component representing the editor's maze viewing screen.
 */
public class PacEditorCanvas extends PacCanvas implements EditorListener {
	/**
	 * The LevelEditor associated with the undergoing level editing session
	 */
	private LevelEditor editor;
	
	/**
	 * Instantiates a canvas for the specified level editor
	 * @param editor the associated level editor
	 */
	public PacEditorCanvas(LevelEditor editor) {
		// Registering here lets maze and level changes reload and repaint this canvas without the
		// frame forwarding them.
		this.editor = editor;
		editor.addEditorListener(this);
	}
	
	/**
	 * Draws rectangles indicating which tiles the user currently has selected in the editor
	 * @param buffedG2D the graphics2D to draw on
	 */
	public void drawSelectedTiles(Graphics2D buffedG2D) {
		Tile selected;
		
		if (buffedG2D == null) {
			return;
		}
		
		selected = editor.getSelectedTile();
		
		if (selected != null) {
			buffedG2D.setColor(new Color(46, 108, 200));
			// Tiles are 55 px squares and the 27.5 arc is half a tile, so the highlight is fully
			// rounded; tile (2,3) fills a box at (110,165).
			buffedG2D.fill(new RoundRectangle2D.Double(selected.getXCoord()*TILE_SPREAD, 
					selected.getYCoord()*TILE_SPREAD, TILE_SPREAD, 
					TILE_SPREAD, 27.5, 27.5));
		}
		
		// The secondary highlight is drawn after the primary one, so it covers it when both refer
		// to the same tile.
		selected = editor.getSecondaryTile();
		
		if (selected != null) {
			buffedG2D.setColor(new Color(126, 19, 19));
			buffedG2D.fill(new RoundRectangle2D.Double(selected.getXCoord()*TILE_SPREAD, 
					selected.getYCoord()*TILE_SPREAD, TILE_SPREAD, 
					TILE_SPREAD, 27.5, 27.5));
		}
	}
	
	/**
	 * Draws the number of dots needed to pass below the maze and the level title above it
	 * @param g2D the graphics2D to draw on
	 */
	public void drawEditorUI(Graphics2D g2D) {
		if (getLoadedMaze() == null ||
				g2D == null) {
			return;
		}
		
		Font f = new Font(DEFAULT_FONTS, Font.PLAIN, DEFAULT_FONT_SIZE);
		g2D.setFont(f);
		g2D.setColor(Color.YELLOW);
		// The text baseline sits 40 px below the maze's bottom edge; a maze 8 tiles high puts it
		// at y = 480.
		g2D.drawString(editor.getMaze().getPassDots() +
				" dots to pass", 0, (int) TILE_SPREAD*editor.getMaze().getMaxY() + 40);
		
		FontMetrics metrics = g2D.getFontMetrics(f);
		
		int width = metrics.stringWidth(editor.getLevel().getTitle());
		// Centres the title over the maze width and places it 15 px above the maze origin; 10
		// tiles (550 px) and a 150 px title give x = 200.
		g2D.drawString(editor.getLevel().getTitle(), (int) (editor.getMaze().getMaxX()*TILE_SPREAD-width)/2, -15);
	}
	
	/**
	 * Draws the current maze with the selected tiles. Draws any ghost and pacman
	 * elements on top of the maze
	 */
	@Override
	public void drawBackBuffer(Graphics2D buffedG2D) {
		// Draw order matters: the selection sits above the lower maze layer but under dots,
		// sprites and the upper layer, and the UI text goes last.
		drawMazeLower(buffedG2D);
		drawSelectedTiles(buffedG2D);
		drawMazeDots(buffedG2D);
		
		/* Draw Pacman if start location exists */
		try {
			drawPacman(new Player(editor.getLevel().getPlayerStart(), 3), buffedG2D);
		} catch (NullPointerException e) { }
		
		/* Draw the Ghosts on their spawn points */
		if (editor != null && editor.getLevel() != null) {
			GameLevel level = editor.getLevel();
			SpawnPoint s;
			for (int i = 0; i < level.getNumSpawnPoints(); i++) {
				s = level.getSpawnPoint(i);
				switch (s.getSpawnType()) {
					case GHOST_HORIZONTAL:
						// Each ghost spawn type maps to its own move preference; other spawn types
						// draw nothing.
						drawGhost(new Ghost(s.getSpawnTile(), null, Ghost.HORIZONTAL), buffedG2D);
						break;
					case GHOST_VERTICAL:
						drawGhost(new Ghost(s.getSpawnTile(), null, Ghost.VERTICAL), buffedG2D);
						break;
					case GHOST_RANDOM:
						drawGhost(new Ghost(s.getSpawnTile(), null, Ghost.RANDOM), buffedG2D);
						break;
					default:
						break;
				}
			}
		}
		
		drawMazeUpper(buffedG2D);
		drawEditorUI(buffedG2D);
	}
	
	@Override
	/**
	 * Informs the editor to refresh and redraw the level
	 */
	public void mazeChange(EditorEvent event) {
		// The maze is reloaded from the event's editor before repainting so the canvas never shows
		// a stale maze.
		loadMaze(event.getSource().getMaze());
		repaint();
	}

	@Override
	/**
	 * Informs the editor to refresh and redraw the level
	 */
	public void newLevel(EditorEvent event) {
		loadMaze(event.getSource().getMaze());
		repaint();
	}

	@Override
	public void selectionChange(EditorEvent event) {
		// A selection change only moves the highlights, so a repaint is enough without reloading
		// the maze.
		repaint();
	}

	@Override
	public void toolChange(EditorEvent event) {}
}
