package view;

import controller.EditorController;
import controller.GameControlCommand;
import controller.GameController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import model.EditorEvent;
import model.EditorListener;
import model.GameEvent;
import model.GameLevel;
import model.GameListener;
import model.GameModel;
import model.LevelEditor;
import model.LevelPack;

/**
 * The frame displayed to the user
 */
@SuppressWarnings("serial")
public class PacFrame extends JFrame implements GameListener, EditorListener {
	/* Provides game help */
	private static final String HELP_MESSAGE =
			"To start a new game or restart, select one of the Play options " +
			"from the File menu.\n\n" +
			"Objective: Help Pacman eat the required amount of dots in a " +
			"level and avoid the ghosts\n\n" +
			"Controls:  WASD to move\n" + 
			"                 Q to quit" + "\n" +
			"                 E to wait in place\n"+
			"                 R to reset. Use this if you're about to be eaten!\n\n" +
			"Ghost Behaviour:\n" +
			"Blue Ghosts: Favour horizontal movement\n" +
			"Red Ghosts: Favour vertical movement\n" +
			"Orange Ghosts: Will select randomly when two " +
			"moves are equally valid";
	
	/* Title of the level pack creator frame */
	private final static String LEVEL_PACK_CREATOR = "Level Pack Creator";
	
	/* Message for editor unable to play test levels */
	private static final String LEVEL_MUST_BE_LOADED_MSG =
			"A level must be loaded into the level editor before play testing.";
	
	/**
	 * Shown when the editor's level fails hasValidLevel during play testing.
	 */
	private static final String NO_PLAYER_SPAWN_ERROR =
			"A Player spawn point must be specified before being loaded into the game.";
	
	/* Level or level pack load error messages */
	private static final String LEVEL_COULD_NOT_BE_LOADED_MSG =
			"Level could not be loaded.";
	/**
	 * The custom level action accepts only files ending in .ots.
	 */
	private static final String LEVEL_COULD_NOT_BE_READ_MSG = 
			"Level file could not be read. Check for invalid extension (should be .ots)";
	private static final String ERROR_PANE_HEADER = "Error";
	
	/* Level pack file extension */
	private static final String LEVEL_PACK_FILE_EXTENSION = ".olp";
	
	private static final String LEVEL_PACK_COULD_NOT_BE_LOADED_MSG = "Level pack could not be loaded.";
	private static final String LEVEL_PACK_CANNOT_BE_OPEN_MSG = "Level pack file could not be read. "
			+ "Check for invalid extension (should be .olp)";
	
	/* Metadata */
	private static final String STANDARD_LEVEL_PACK_LOCATION = 
			"levels/std.olp";
	/**
	 * Shown when the standard pack at STANDARD_LEVEL_PACK_LOCATION cannot be imported.
	 */
	private static final String STANDARD_LEVEL_PACK_NOT_FOUND_MSG = "The standard level pack cannot be found. Ensure that "
			+ "std.olp exists in the level directory.";
	
	/* Default game UI size modifications */
	private static final int GAME_UI_HEIGHT = 110;
	private static final int GAME_UI_WIDTH = 30;
	
	/* Default editor UI size modifications */
	private static final int EDITOR_UI_HEIGHT = 140;
	private static final int EDITOR_UI_WIDTH = 200;
	
	/* Default menus size modification */
	private static final int MENUS_SIZE_PX = 60;
	
	/* Team information */
	private static final String TEAM_INFO = "\nBy Team Blue Harbor" + "\n"
			+ "Jordan \"Sparks\" Hale" + "\n"
			+ "Casey \"Pixel\" Morrow" + "\n"
			+ "Riley \"Anchor\" Quinn";
	
	/* Menu Labels */
	private static final String MENU_ABOUT = "About";
	/**
	 * The High, Medium and Low items pass SETTINGS_HIGH, SETTINGS_MID and SETTINGS_LOW to setSettings.
	 */
	private static final String MENU_SETTINGS_HIGH = "High";
	private static final String MENU_SETTINGS_MEDIUM = "Medium";
	private static final String MENU_SETTINGS_LOW = "Low";
	private static final String MENU_QUIT = "Quit";
	private static final String MENU_NEW_GAME = "Play Standard Level Pack";
	private static final String MENU_CUSTOM_LEVEL_PACK = "Play Custom Level Pack";
	private static final String MENU_CUSTOM_LEVEL = "Play Custom Level";
	private static final String MENU_LEVEL_EDIT = "Open Level Editor";
	private static final String MENU_PLAYTEST = "Playtest Editor Level";
	private static final String MENU_LEVELPACK_EDIT = "Create New Level Pack";
	private static final String MENU_HELP = "Help";
	private static final String MENU_SETTINGS = "Settings";
	private static final String MENU_FILE = "File";
	private static final String MENU_ADVANCED = "Advanced";
	
	/* Error messages */
	private static final String MSG_LOOK_AND_FEEL_FAIL = "Unable to load default look and feel.";
	
	/* Application Description */
	private static final String GAME_TITLE = "Pacman's Perilous Predicament";
	private static final String VERSION_ID = "v1.02";
	
	/**
	 * The game model associated with this frame
	 */
	private GameModel model;
	
	/**
	 * The controller associated with the model
	 */
	private GameController modelControl;
	
	/**
	 * The level editor associated with this frame (editor mode)
	 */
	private LevelEditor editor;
	
	/**
	 * The controller associated with the editor
	 */
	private EditorController editorControl;
	
	/*
	 * The component used to draw out the associated game model
	 */
	private PacCanvas gameScreen;
	
	/**
	 * JLabel to display at program start up
	 */
	private JLabel infoLabel;
	
	/**
	 * JPanel providing level editor controls
	 */
	private JPanel editorPanel;
	
	/**
	 * JPanel providing level editor tools to edit a level
	 */
	private JPanel editorToolbar;
	
	/**
	 * Instance of the level pack creation widget
	 */
	private LevelPackFrame packFrame;
	
	/**
	 * The JMenuItem that allows play testing of a level from the editor
	 */
	private JMenuItem playTest;
	
	/**
	 * Starts the game window on the Swing event thread.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(PacFrame::new);
	}
	
	/**
	 * Instantiates a PacFrame with default properties. Displays window
	 */
	public PacFrame() {
		super(GAME_TITLE);
		
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		
		/* Load system look and feel */
		try {
			// Falls back to the Metal look and feel; if that also fails the program exits with
			// status 1.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			try {
				UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
			} catch (Exception e2) {
				System.err.println(MSG_LOOK_AND_FEEL_FAIL);
				System.exit(1);
			}
		}
		
		/* Display version information */
		getContentPane().add(new JLabel(GAME_TITLE+" - "+VERSION_ID), BorderLayout.SOUTH);
		
		/* Use heavyweight pop ups for menus and tool tips */
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		// Heavyweight popups stay visible above heavyweight components in the content pane, where
		// lightweight ones would be painted underneath.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		
		/* Add the menu bar to the window */
		// The menu bar must be installed first because each init method adds its menu through
		// getJMenuBar; the call order sets the left-to-right menu order.
		setJMenuBar(new JMenuBar());
		
		/* Build the menu items and add them to the window */
		initFileMenu();
		initSettingsMenu();
		// This also creates playTest, which freeEditor disables, so it must run before any menu
		// action can fire.
		initAdvancedMenu();
		initHelpMenu();
		
		/* Add splash image */
		ImageIcon icon = createImageIcon("images/PPP.png");
		infoLabel = new JLabel(icon);
		infoLabel.setBackground(Color.BLACK);
		infoLabel.setOpaque(true);
		getContentPane().add(infoLabel);
		
		/* Nothing needs to be created until a level/pack is selected */
		packFrame = null;
		model = null;
		modelControl = null;
		editor = null;
		editorControl = null;
		
		/* Set size and position based on the current image size */
		setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()+MENUS_SIZE_PX));
		setMinimumSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()+MENUS_SIZE_PX));
		setLocationRelativeTo(null);
		
		setVisible(true);
	}
	
	/**
	 * Initializes the file menu. Items include playing the standard level pack, a custom
	 * level pack or a custom level, and quitting the game
	 */
	private void initFileMenu() {
		/* Build a new menu with a hotkey of F and add it to the menu bar */
		JMenu fileMenu = new JMenu(MENU_FILE);
		fileMenu.setMnemonic(KeyEvent.VK_F);
		getJMenuBar().add(fileMenu);
		
		/* Add the standard level pack menu button with action */
		JMenuItem newStandard = new JMenuItem(MENU_NEW_GAME, KeyEvent.VK_N);
		newStandard.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				/* Grab the standard level pack and instantiate the model */
				LevelPack stdLevelPack = LevelPack.importLevel(new File(STANDARD_LEVEL_PACK_LOCATION));
				
				// A failed import leaves the current game or editor untouched.
				if (stdLevelPack == null) {
					JOptionPane.showMessageDialog(PacFrame.this, STANDARD_LEVEL_PACK_NOT_FOUND_MSG,
							ERROR_PANE_HEADER, JOptionPane.ERROR_MESSAGE);
				} else {
					// Listeners are stripped from the old model and editor before replacing them,
					// so neither keeps notifying the frame or its canvas.
					PacFrame.this.freeModel();
					PacFrame.this.freeEditor();
					
					model = new GameModel(stdLevelPack);
					model.addGameListener(PacFrame.this);
					setupGameScreen();
				}
			}
		});
		fileMenu.add(newStandard);
		
		/* Add the action to start a level pack */
		JMenuItem newPack = new JMenuItem(MENU_CUSTOM_LEVEL_PACK, KeyEvent.VK_P);
		newPack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LevelPack newPack = null;
				
				/* Open the file chooser to the 'levels' directory */
				final JFileChooser fileChooser = new JFileChooser();
				fileChooser.setCurrentDirectory(new File("levels"));
				fileChooser.setFileFilter(new LevelPackFilter());
				
				/* Wait for the user to select a level pack to load */
				int fileChosen = fileChooser.showOpenDialog(PacFrame.this);
				
				/* If the location entered is valid, grab the level pack import it */
				if (fileChosen == JFileChooser.APPROVE_OPTION) {
					File inputFile = fileChooser.getSelectedFile();
					// The chooser filter only limits what is listed; a typed name is accepted only
					// if the file exists and ends in .olp.
					if (inputFile != null &&
							inputFile.exists() &&
							inputFile.toString().endsWith(LEVEL_PACK_FILE_EXTENSION)) {
						newPack = LevelPack.importLevel(inputFile);

						if (newPack == null) {
							// A null parent centres the dialog on the screen instead of the frame.
							JOptionPane.showMessageDialog(null, LEVEL_PACK_COULD_NOT_BE_LOADED_MSG,
									ERROR_PANE_HEADER, JOptionPane.ERROR_MESSAGE);
						} else {
							PacFrame.this.freeModel();
							PacFrame.this.freeEditor();
							
							model = new GameModel(newPack);
							model.addGameListener(PacFrame.this);
							setupGameScreen();
						}
					} else {
						JOptionPane.showMessageDialog(null, LEVEL_PACK_CANNOT_BE_OPEN_MSG,
								ERROR_PANE_HEADER, JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		});
		fileMenu.add(newPack);
		
		/* Add the action to start standalone new level */
		JMenuItem newLevel = new JMenuItem(MENU_CUSTOM_LEVEL, KeyEvent.VK_L);
		newLevel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GameLevel newLevel = null;
				
				/* Open the file chooser to the 'levels' directory */
				final JFileChooser fileChooser = new JFileChooser();
				fileChooser.setCurrentDirectory(new File("levels"));
				fileChooser.setFileFilter(new LevelFilter());
				
				/* Wait for the user to select a level to load */
				int fileChosen = fileChooser.showOpenDialog(PacFrame.this);
				
				/* If the location entered is valid, grab the level and import it */
				if (fileChosen == JFileChooser.APPROVE_OPTION) {
					File inputFile = fileChooser.getSelectedFile();
					if (inputFile != null &&
							inputFile.exists() &&
							inputFile.toString().endsWith(".ots")) {
						newLevel = GameLevel.importLevel(inputFile);

						if (newLevel == null) {
							JOptionPane.showMessageDialog(null, LEVEL_COULD_NOT_BE_LOADED_MSG,
									ERROR_PANE_HEADER, JOptionPane.ERROR_MESSAGE);
						} else {
							PacFrame.this.freeModel();
							PacFrame.this.freeEditor();
							
							model = new GameModel(newLevel);
							model.addGameListener(PacFrame.this);
							setupGameScreen();
						}
					} else {
						JOptionPane.showMessageDialog(null, LEVEL_COULD_NOT_BE_READ_MSG,
								ERROR_PANE_HEADER, JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		});
		fileMenu.add(newLevel);
		
		/* Add the quit menu item with action */
		JMenuItem quit = new JMenuItem(MENU_QUIT, KeyEvent.VK_Q);
		quit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PacFrame.this.dispose();
				System.exit(0);
			}
		});
		fileMenu.add(quit);
	}
	
	/**
	 * Initializes the Settings menu. Gives the user the option of High, Medium, or Low quality.
	 */
	private void initSettingsMenu() {
		/* Build a new menu with a hotkey of S and add it to the menu bar */
		JMenu settingsMenu = new JMenu(MENU_SETTINGS);
		settingsMenu.setMnemonic(KeyEvent.VK_S);
		getJMenuBar().add(settingsMenu);
		
		/* Add the quality setting buttons with actions */
		JMenuItem sLow = new JMenuItem(MENU_SETTINGS_LOW, KeyEvent.VK_L);
		sLow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (gameScreen != null) {
					gameScreen.setSettings(PacCanvas.SETTINGS_LOW);
				}
			}
		});
		settingsMenu.add(sLow);
		
		JMenuItem sMid = new JMenuItem(MENU_SETTINGS_MEDIUM, KeyEvent.VK_M);
		sMid.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (gameScreen != null) {
					gameScreen.setSettings(PacCanvas.SETTINGS_MID);
				}
			}
		});
		settingsMenu.add(sMid);
		
		JMenuItem sHigh = new JMenuItem(MENU_SETTINGS_HIGH, KeyEvent.VK_H);
		sHigh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (gameScreen != null) {
					gameScreen.setSettings(PacCanvas.SETTINGS_HIGH);
				}
			}
		});
		settingsMenu.add(sHigh);
	}
	
	/**
	 * Initializes the Advanced menu. Allows the user to start the level editor or level
	 * pack creator
	 */
	private void initAdvancedMenu() {
		/* Build a new menu with a hotkey of A and add it to the menu bar */
		JMenu advancedMenu = new JMenu(MENU_ADVANCED);
		advancedMenu.setMnemonic(KeyEvent.VK_A);
		getJMenuBar().add(advancedMenu);
		
		/* Add the new level edit button */
		JMenuItem levelEdit = new JMenuItem(MENU_LEVEL_EDIT, KeyEvent.VK_O);
		levelEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opening the editor while one is already open does nothing.
				if (editor == null) {
					// This must run while the old model is still set, so the old game canvas can
					// be unregistered from it.
					clearScreenAssets();
					
					editor = new LevelEditor();
					gameScreen = new PacEditorCanvas(editor);
					editorControl = new EditorController(editor, (PacEditorCanvas) gameScreen);
					editor.addEditorListener(PacFrame.this);
					editorPanel = new EditorPanel(editor, editorControl);
					editorToolbar = new EditorToolbar(editor, editorControl);
					
					if (model != null) {
						// The current model's level is handed to the editor, and the model is
						// freed only after the editor holds that level.
						model.getMaze().resetMaze();
						
						/* Enqueue the current model's level into the new editor */
						editor.setLevel(model.getLevel());
						
						/* Done with this model, destroy it */
						freeModel();
					}
					
					/* Enable the use of the play test menu item */
					playTest.setEnabled(true);
					
					/* Add the new screen components */
					getContentPane().add(gameScreen, BorderLayout.CENTER);
					getContentPane().add(editorPanel, BorderLayout.EAST);
					getContentPane().add(editorToolbar, BorderLayout.NORTH);
					
					repaint();
					setVisible(true);
				}
			}
		});
		advancedMenu.add(levelEdit);
		
		/* Add Playtest Menu Item */
		playTest = new JMenuItem(MENU_PLAYTEST, KeyEvent.VK_P);
		// The action command is set, but the listener below never reads it.
		playTest.setActionCommand(GameControlCommand.NEW_GAME.toString());
		playTest.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean error = false;
				
				/* If the editor's level exists and has a player spawn point, play test it */
				if (editor != null &&
						editor.getLevel() != null) {
					if (editor.hasValidLevel()) {
						model = new GameModel(editor.getLevel());
						model.addGameListener(PacFrame.this);
					} else {
						error = true;
						JOptionPane.showMessageDialog(PacFrame.this, NO_PLAYER_SPAWN_ERROR,
								ERROR_PANE_HEADER, JOptionPane.ERROR_MESSAGE);
					}
				} else {
					error = true;
					JOptionPane.showMessageDialog(PacFrame.this, LEVEL_MUST_BE_LOADED_MSG,
							ERROR_PANE_HEADER, JOptionPane.ERROR_MESSAGE);
				}
				
				if (!error) {
					// The game screen is built before freeEditor so that clearScreenAssets can
					// still unregister the editor canvas from the editor.
					setupGameScreen();
					freeEditor();
				}
			}
		});
		advancedMenu.add(playTest);
		// Play testing stays disabled until an editor is opened; freeEditor disables it again.
		playTest.setEnabled(false);
		
		JMenuItem levelPackEdit = new JMenuItem(MENU_LEVELPACK_EDIT, KeyEvent.VK_C);
		levelPackEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only one pack creator window exists at a time; reopening disposes of the
				// previous one.
				if (packFrame != null) {
					packFrame.dispose();
				}
				packFrame = new LevelPackFrame(LEVEL_PACK_CREATOR, PacFrame.this);
			}
		});
		advancedMenu.add(levelPackEdit);
	}
	
	/**
	 * Initializes the Help menu. Allows the user to learn about the game or view game credits
	 */
	private void initHelpMenu() {
		/* Build a new menu with a hotkey of H and add it to the menu bar */
		JMenu helpMenu = new JMenu(MENU_HELP);
		helpMenu.setMnemonic(KeyEvent.VK_H);
		getJMenuBar().add(helpMenu);
		
		/* Add the about menu button with action */
		JMenuItem about = new JMenuItem(MENU_ABOUT, KeyEvent.VK_A);
		about.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(PacFrame.this, GAME_TITLE +" - "+VERSION_ID+TEAM_INFO,
						MENU_ABOUT, JOptionPane.INFORMATION_MESSAGE);
			}
		});
		helpMenu.add(about);
		
		/* Add the add instructions menu button with action */
		JMenuItem instructions = new JMenuItem("Instructions", KeyEvent.VK_I);
		instructions.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(null, HELP_MESSAGE, "TB-Pacman Help",
						JOptionPane.INFORMATION_MESSAGE);
			}
		});
		helpMenu.add(instructions);
	}
	
	/**
	 * Detaches the current canvas from its model, editor and controllers, frees its resources and
	 * empties the content pane, version label and splash image included. Removing a null listener
	 * is a no-op in AWT, so the unused controller field may be null.
	 */
	private void clearScreenAssets() {
		if (gameScreen != null) {
			if (gameScreen instanceof PacGameCanvas &&
					model != null) {
				model.removeGameListener((PacGameCanvas) gameScreen);
			}
			if (gameScreen instanceof PacEditorCanvas &&
					editor != null) {
				editor.removeEditorListener((PacEditorCanvas) gameScreen);
			}
			
			gameScreen.removeKeyListener(modelControl);
			gameScreen.removeKeyListener(editorControl);
			gameScreen.removeMouseListener(editorControl);
			gameScreen.freeResources();
			gameScreen = null;
		}
		
		if (editorPanel != null) {
			editorPanel = null;
		}
		
		if (editorToolbar != null) {
			editorToolbar = null;
		}
		
		if (infoLabel != null) {
			infoLabel = null;
		}
		
		/* Destroy any remaining components */
		getContentPane().removeAll();
	}
	
	/**
	 * Safe to call with no model; removing every listener stops the dropped model from reaching
	 * the frame or canvas.
	 */
	private void freeModel() {
		if (model != null) {
			model.removeAllListeners();
		}
		
		/* Drop the model and its controller */
		model = null;
		modelControl = null;
	}
	
	/**
	 * Safe to call with no editor, but it needs playTest to exist, since it always disables play
	 * testing.
	 */
	private void freeEditor() {
		if (editor != null) {
			editor.removeAllListeners();
		}
		editor = null;
		editorControl = null;
		
		playTest.setEnabled(false);
	}
	
	/**
	 * Clears the current component screens and shows the game screen for the current model
	 */
	private void setupGameScreen() {
		// The old canvas is cleared first so its listeners are detached before the new canvas is
		// registered with the model.
		clearScreenAssets();
		
		/* Create the game screen for the current model */
		gameScreen = new PacGameCanvas(model);
		
		/* Start accepting keystrokes */
		modelControl = new GameController(model, (PacGameCanvas) gameScreen);
		
		getContentPane().add(gameScreen, BorderLayout.CENTER);
		
		/* Start up the default game */
		modelControl.startNewGame();
		repaint();
		setVisible(true);
		
		/* Ensure that the game screen receives key-strokes */
		gameScreen.requestFocus();
	}
	
	/**
	 * Creates an image icon to be displayed to the user when first opening the application
	 * @param path The path for the Image to load
	 * @return The ImageIcon representing the image, or null if it cannot be found
	 */
	private ImageIcon createImageIcon(String path) {
		// The path is resolved relative to this class's package on the classpath; null comes back
		// when the resource is missing.
		URL imgURL = getClass().getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL, "");
		} else {
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}
	
	@Override
	public void newLevel(EditorEvent event) {
		LevelEditor editor = event.getSource();
		// Editor minimum size: 55 px per tile plus 200 px for the side panel and 140 + 60 px for
		// toolbar and menus; a 10x8 maze gives 750x640.
		setMinimumSize(new Dimension((int) PacCanvas.TILE_SPREAD*editor.getMaze().getMaxX() 
				+ EDITOR_UI_WIDTH, (int) PacCanvas.TILE_SPREAD*editor.getMaze().getMaxY() + EDITOR_UI_HEIGHT
				+ MENUS_SIZE_PX));
	}
	
	@Override
	public void mazeChange(EditorEvent event) {
	}

	@Override
	public void selectionChange(EditorEvent event) {
	}

	@Override
	public void toolChange(EditorEvent event) {
	}
	
	@Override
	public void newGame(GameEvent event) {
	}

	@Override
	public void levelReset(GameEvent event) {
		GameModel model = event.getSource();
		// Game minimum size: 55 px per tile plus 30 px wide and 110 + 60 px tall; a 10x8 maze
		// gives 580x610.
		setMinimumSize(new Dimension((int) PacCanvas.TILE_SPREAD*model.getMaze().getMaxX() 
				+ GAME_UI_WIDTH, (int) PacCanvas.TILE_SPREAD*model.getMaze().getMaxY() + GAME_UI_HEIGHT
				+ MENUS_SIZE_PX));
	}

	@Override
	public void levelComplete(GameEvent event) {
	}

	@Override
	public void playerDeath(GameEvent event) {
	}

	@Override
	public void playerMove(GameEvent event) {
	}

	@Override
	public void gameOver(GameEvent event) {
	}
}
