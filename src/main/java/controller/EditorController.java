/*
 * Turns Swing mouse, button and key input into calls on a LevelEditor, and runs level creation,
 * saving and loading through dialogs. A mouse press on the editor canvas is converted to a tile
 * coordinate, which then adds a tile, applies the current tool to an already selected tile, or
 * sets the primary or secondary selection. Action commands from buttons and the spawn-type combo
 * box choose a tool, a spawn type or a file operation. Focus then goes back to the canvas, so
 * w/a/s/d presses, which set a direction and apply the tool, keep reaching this listener. The
 * editor-event callbacks do nothing.
 */
package controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import model.Direction;
import model.EditorEvent;
import model.EditorListener;
import model.EditorTool;
import model.GameEntity;
import model.GameLevel;
import model.LevelEditor;

import view.LevelFilter;
import view.PacCanvas;
import view.PacEditorCanvas;

/**
 * One instance is registered with both the editor and the canvas by the constructor, so it must be
 * built after both exist.
 */
public class EditorController implements EditorListener, MouseListener, ActionListener, KeyListener {

	/**
	 * Upper limits for sizes typed into generateNewLevel; they also appear in the prompt text.
	 */
	private static final int MAX_COLUMNS = 15;
	private static final int MAX_ROWS = 15;

	private static final String SUCCESS_PANE_HEADER         = "Success!";
	private static final String SAVE_LEVEL_PANE_HEADER      = "Save Level";
	private static final String ERROR_PANE_HEADER           = "Error";
	private static final String LEVEL_COULD_NOT_LOAD_ERROR  = "Level could not be loaded.";
	/**
	 * Appended to save names in exportLevel and required of chosen files in importLevel.
	 */
	private static final String FILE_EXTENSION              = ".ots";
	private static final String INPUT_FILE_COULD_NOT_BE_OPEN_ERROR = "Input file could not be open. Check for invalid extension (should be " + FILE_EXTENSION + ")";
	private static final String ERROR_EXPORTING_MSG         = "Error exporting file.";
	private static final String LEVEL_EXISTS_MSG            = "Level file already exists, please select another name.";
	private static final String LEVEL_SAVED_SUCCESFUL_MSG   = "Level saved succesfully!";
	private static final String NAME_LEVEL_MSG              = "Please select a filename for your level (without extension):";
	private static final String NO_SPAWN_POINT_MSG          = "A Player spawn point must be specified before being saving a level.";
	private static final String INVALID_INPUT_MSG           = "Invalid input, please try again.";
	private static final String NEW_LEVEL_MSG_HEADER        = "New Level Creation";
	private static final String ROWS_MSG                    = "How many rows do you want in your level? (max " + MAX_ROWS + ")";
	private static final String COLUMNS_MSG                 = "How many columns do you want in your level? (max " + MAX_COLUMNS + ")";
	private static final String NAME_NEW_LEVEL_MSG          = "What would you like to name your new level?";

	/**
	 * Compared case-sensitively in keyPressed, so upper-case W/A/S/D do nothing.
	 */
	private static final char EAST_KEY  = 'd';
	private static final char SOUTH_KEY = 's';
	private static final char WEST_KEY  = 'a';
	private static final char NORTH_KEY = 'w';

	// instance variables
	private LevelEditor editor;
	private PacEditorCanvas view;

	public EditorController(LevelEditor editor, PacEditorCanvas view){
		this.editor = editor;
		editor.addEditorListener(this);
		this.view = view;
		view.addMouseListener(this);
		view.addKeyListener(this);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Presses on other components are ignored, and nothing is edited until a level exists.
		if (!(e.getSource() instanceof PacEditorCanvas)) return;
		if (editor.getLevel() == null) return;
		PacEditorCanvas source  = (PacEditorCanvas) e.getSource();
		// 55 pixels per tile
		double x = (e.getX()-source.getXCenterTransform())/PacCanvas.TILE_SPREAD;
		double y = (e.getY()-source.getYCenterTransform())/PacCanvas.TILE_SPREAD;
		int xTile = (int)Math.floor(x);
		int yTile = (int)Math.floor(y);
		if (xTile < 0 || xTile >= editor.getMaze().getMaxX()) return;
		if (yTile < 0 || yTile >= editor.getMaze().getMaxY()) return;
		// ADD_TILE acts on any in-range tile; the remove and spawn tools act only when the pressed
		// tile is already selected; otherwise the press selects, left button as primary and any
		// other button as secondary.
		if (editor.getTool() == EditorTool.ADD_TILE){
			editor.addTile(xTile, yTile);
		} else if (editor.checkSelected(xTile, yTile) && (editor.getTool() == EditorTool.REMOVE_TILE
						|| editor.getTool() == EditorTool.ADD_SPAWN || editor.getTool() == EditorTool.CLEAR_SPAWN)){
			editor.useTool();
		} else if (e.getButton() == MouseEvent.BUTTON1){
			editor.setSelectedTile(xTile, yTile);
		} else {
			editor.setSecondaryTile(xTile, yTile);
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String command = e.getActionCommand();

		// The combo box sends the spawn tool's name as its command; the selected item text
		// replaces the command and is matched against entity names, and an item with no match
		// leaves the spawn type unchanged.
		if (e.getSource() instanceof JComboBox && e.getActionCommand() == EditorTool.SET_SPAWN_TYPE.toString()){
			@SuppressWarnings("unchecked")
			JComboBox<String> comboBox = (JComboBox<String>)e.getSource();
			command = (String)comboBox.getSelectedItem();
			for (GameEntity ent : GameEntity.values()){
				if (ent.toString() == command){
					editor.setSpawnType(ent);
				}
			}
		}

		// File operations are handled here; any other command is matched against tool names, and
		// an unknown one changes nothing.
		if (command == EditorTool.NEW_LEVEL.toString()){

			generateNewLevel();

		} else if (command == EditorTool.SAVE_LEVEL.toString()){

			exportLevel();

		} else if (command == EditorTool.LOAD_LEVEL.toString()){

			importLevel();

		} else{
			for (EditorTool tool : EditorTool.values()){
				if (command == tool.toString()){
					editor.setTool(tool);
				}
			}
		}
		// A button click takes focus, so without this, direction keys would stop reaching
		// keyPressed.
		view.requestFocus();
	}

	/**
	 * Creates a new GameLevel
	 */
	private void generateNewLevel(){
		String title = "";
		int columns = 0;
		int rows = 0;
		boolean valid = true;

		//get level data from user
		try {
			// Cancelling or leaving the title empty returns silently; a cancelled or non-numeric
			// size makes parseInt throw, which is caught and reported as invalid input.
			title = JOptionPane.showInputDialog(view, NAME_NEW_LEVEL_MSG, NEW_LEVEL_MSG_HEADER, JOptionPane.QUESTION_MESSAGE);
			if (title == null || title.isEmpty()) return;
			columns   = Integer.parseInt(JOptionPane.showInputDialog(view, COLUMNS_MSG, NEW_LEVEL_MSG_HEADER, JOptionPane.QUESTION_MESSAGE));
			rows = Integer.parseInt(JOptionPane.showInputDialog(view, ROWS_MSG, NEW_LEVEL_MSG_HEADER, JOptionPane.QUESTION_MESSAGE));
		} catch(Exception err){
			valid = false;
		}
		// Both sizes must lie in 1 to 15 inclusive; for example 16 columns, or 0 rows, shows the
		// error and creates nothing.
		if (!valid || rows <= 0 || rows > MAX_ROWS || columns <= 0 || columns > MAX_COLUMNS){
			JOptionPane.showMessageDialog(view, INVALID_INPUT_MSG, ERROR_PANE_HEADER, JOptionPane.ERROR_MESSAGE);
		} else {
			// Columns come before rows here, the reverse of the prompt order.
			editor.newLevel(title, columns, rows);
		}
	}

	/**
	 * Exports a level to a file in the levels directory. It will cancel if the level is not valid
	 * (i.e. no spawn point for the player). It will request a filename from the user, and save it
	 * as such.
	 */
	private void exportLevel(){
		// Saving stops here unless the editor reports a valid level, shown to the user as a
		// missing player spawn point.
		if (!editor.hasValidLevel()) {
			JOptionPane.showMessageDialog(view, NO_SPAWN_POINT_MSG, ERROR_PANE_HEADER, JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			String fileName = JOptionPane.showInputDialog(view, NAME_LEVEL_MSG, SAVE_LEVEL_PANE_HEADER, JOptionPane.QUESTION_MESSAGE);
			// A cancelled or empty name aborts without a message.
			if (fileName == null || fileName.isEmpty()) return;
			// The path is relative to the working directory, and the extension is added, so a name
			// "maze1" becomes levels/maze1.ots.
			File saveFile   = new File("levels/" + fileName + FILE_EXTENSION);
			// Existing files are never overwritten; the user must choose another name.
			if (saveFile.exists()){
				JOptionPane.showMessageDialog(null, LEVEL_EXISTS_MSG, ERROR_PANE_HEADER, JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Failure to create the file and a false result from exportLevel both end in the same
			// error dialog, the latter by being turned into an IOException.
			saveFile.createNewFile();
			if (editor.getLevel().exportLevel(saveFile)){
				JOptionPane.showMessageDialog(null, LEVEL_SAVED_SUCCESFUL_MSG, SUCCESS_PANE_HEADER, JOptionPane.INFORMATION_MESSAGE);
			} else {
				throw new IOException();
			}
		} catch (IOException err) {
			JOptionPane.showMessageDialog(null, ERROR_EXPORTING_MSG, ERROR_PANE_HEADER, JOptionPane.ERROR_MESSAGE);
			err.printStackTrace();
		}
	}

	/**
	 * Imports a level into the editor. The user is given a list of valid .ots files in the
	 * levels directory to choose from.  If there are no errors loading the level, the editor
	 * will switch to the new level. It will notify the user if there is an error.
	 */
	private void importLevel(){
		JFileChooser fileChooser = new JFileChooser(); //loads list of level files into JFileChooser
		// The chooser starts in the levels directory and lists files the LevelFilter accepts.
		fileChooser.setCurrentDirectory(new File("levels"));
		fileChooser.setFileFilter(new LevelFilter());
		int fileChosen = fileChooser.showOpenDialog(view);

		if (fileChosen == JFileChooser.APPROVE_OPTION){ //attempts to import the chosen file

			File inputFile = fileChooser.getSelectedFile();
			// The chosen file is rechecked, since a typed name can point to a missing file or
			// another extension.
			if (inputFile == null || !inputFile.exists() || !inputFile.toString().endsWith(FILE_EXTENSION)){
				JOptionPane.showMessageDialog(null, INPUT_FILE_COULD_NOT_BE_OPEN_ERROR, ERROR_PANE_HEADER, JOptionPane.ERROR_MESSAGE);
				return;
			}
			GameLevel newLevel = GameLevel.importLevel(inputFile);

			// A file that fails to parse or gives an invalid level leaves the editor's current
			// level in place.
			if (newLevel == null || !newLevel.isValid()){
				JOptionPane.showMessageDialog(null, LEVEL_COULD_NOT_LOAD_ERROR, ERROR_PANE_HEADER, JOptionPane.ERROR_MESSAGE);
			} else{
				editor.setLevel(newLevel);
			}
		}
	}

	@Override
	public void toolChange(EditorEvent event) {

	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Only the four direction keys count; each sets the editor's direction and then applies
		// the current tool once.
		boolean valid = false;
		if (e.getKeyChar() == NORTH_KEY){
			editor.setDirection(Direction.NORTH);
			valid = true;
		} else if (e.getKeyChar() == EAST_KEY){
			editor.setDirection(Direction.EAST);
			valid = true;
		} else if (e.getKeyChar() == SOUTH_KEY){
			editor.setDirection(Direction.SOUTH);
			valid = true;
		} else if (e.getKeyChar() == WEST_KEY){
			editor.setDirection(Direction.WEST);
			valid = true;
		}

		if (valid) editor.useTool();

	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

	@Override
	public void mazeChange(EditorEvent event) {

	}

	@Override
	public void selectionChange(EditorEvent event) {

	}

	@Override
	public void newLevel(EditorEvent event) {

	}
}
