/*
 * Horizontal toolbar of icon buttons for the level editor, each standing for one EditorTool: file
 * actions (new, save, load), setting the pass dots, and editing tiles, walls, portals and spawns.
 * Every button carries the string form of its EditorTool constant as its action command and
 * reports clicks to the one shared EditorController, which receives that string with each click.
 * The toolbar holds no state of its own and reads nothing from the editor it is given. Icons are
 * loaded through createImageIcon; a missing image leaves a button with only its tooltip.
 */
package view;

import controller.EditorController;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import model.EditorTool;
import model.LevelEditor;

public class EditorToolbar extends JPanel
{
	public EditorToolbar(final LevelEditor editor, final EditorController control)
	{
		// Buttons sit left-aligned with 5 pixels between them horizontally and no vertical gap.
		super(new FlowLayout(FlowLayout.LEFT, 5, 0));
		
		// Shared by every button so all of them come out as 30 by 30 squares.
		Dimension buttonSize = new Dimension(30, 30);
		
		JButton newLevel = new JButton(createImageIcon("images/newicon.png"));
		newLevel.setToolTipText("New Level");
		// The enum constant's toString is the command string paired with this button.
		newLevel.setActionCommand(EditorTool.NEW_LEVEL.toString());
		newLevel.setPreferredSize(buttonSize);
		newLevel.addActionListener(control);
		add(newLevel);
		
		JButton saveLevel = new JButton(createImageIcon("images/saveicon.png"));
		saveLevel.setToolTipText("Save Level");
		saveLevel.setActionCommand(EditorTool.SAVE_LEVEL.toString());
		saveLevel.setPreferredSize(buttonSize);
		saveLevel.addActionListener(control);
		add(saveLevel);
		
		JButton loadLevel = new JButton(createImageIcon("images/loadicon.png"));
		loadLevel.setToolTipText("Load Level");
		loadLevel.setActionCommand(EditorTool.LOAD_LEVEL.toString());
		loadLevel.setPreferredSize(buttonSize);
		loadLevel.addActionListener(control);
		add(loadLevel);
		
		JButton setPassDots = new JButton(createImageIcon("images/setdotsicon.png"));
		setPassDots.setToolTipText("Set Pass Dots");
		setPassDots.setActionCommand(EditorTool.SET_PASS_DOTS.toString());
		setPassDots.setPreferredSize(buttonSize);
		setPassDots.addActionListener(control);
		add(setPassDots);
		
		JButton addTile = new JButton(createImageIcon("images/addtileicon.png"));
		addTile.setToolTipText("Add Tile");
		addTile.setActionCommand(EditorTool.ADD_TILE.toString());
		addTile.setPreferredSize(buttonSize);
		addTile.addActionListener(control);
		add(addTile);
		
		JButton removeTile = new JButton(createImageIcon("images/removetileicon.png"));
		removeTile.setToolTipText("Remove Tile");
		removeTile.setActionCommand(EditorTool.REMOVE_TILE.toString());
		removeTile.setPreferredSize(buttonSize);
		removeTile.addActionListener(control);
		add(removeTile);
		
		// The one-way and linked wall buttons differ only in their command, ADD_WALL versus
		// ADD_WALL_LINKED, and their icon.
		JButton addWall = new JButton(createImageIcon("images/onewaywallicon.png"));
		addWall.setToolTipText("Add Wall (One Way)");
		addWall.setActionCommand(EditorTool.ADD_WALL.toString());
		addWall.setPreferredSize(buttonSize);
		addWall.addActionListener(control);
		add(addWall);
		
		// Despite the variable name, this button sends CLEAR_WALL.
		JButton addExit = new JButton(createImageIcon("images/removeonewaywallicon.png"));
		addExit.setToolTipText("Remove Wall (One Way)");
		addExit.setActionCommand(EditorTool.CLEAR_WALL.toString());
		addExit.setPreferredSize(buttonSize);
		addExit.addActionListener(control);
		add(addExit);
		
		JButton addWallLinked = new JButton(createImageIcon("images/wallicon.png"));
		addWallLinked.setToolTipText("Add Wall");
		addWallLinked.setActionCommand(EditorTool.ADD_WALL_LINKED.toString());
		addWallLinked.setPreferredSize(buttonSize);
		addWallLinked.addActionListener(control);
		add(addWallLinked);
		
		JButton addExitLinked = new JButton(createImageIcon("images/removewallicon.png"));
		addExitLinked.setToolTipText("Remove Wall");
		addExitLinked.setActionCommand(EditorTool.CLEAR_WALL_LINKED.toString());
		addExitLinked.setPreferredSize(buttonSize);
		addExitLinked.addActionListener(control);
		add(addExitLinked);		
		
		JButton addPortal = new JButton(createImageIcon("images/portalicon.png"));
		addPortal.setToolTipText("Add Portal");
		addPortal.setActionCommand(EditorTool.ADD_PORTAL.toString());
		addPortal.setPreferredSize(buttonSize);
		addPortal.addActionListener(control);
		add(addPortal);
		
		JButton addSpawn = new JButton(createImageIcon("images/spawnicon.png"));
		addSpawn.setToolTipText("Add Spawn");
		addSpawn.setActionCommand(EditorTool.ADD_SPAWN.toString());
		addSpawn.setPreferredSize(buttonSize);
		addSpawn.addActionListener(control);
		add(addSpawn);
		
		JButton clearSpawn = new JButton(createImageIcon("images/removespawnicon.png"));
		clearSpawn.setToolTipText("Remove Spawn");
		clearSpawn.setActionCommand(EditorTool.CLEAR_SPAWN.toString());
		clearSpawn.setPreferredSize(buttonSize);
		clearSpawn.addActionListener(control);
		add(clearSpawn);
		
		
	}

	/**
	 * Turns a classpath resource path into an icon, or null when no resource is found.
	 */
	private ImageIcon createImageIcon(String path)
	{
		// A relative path resolves against the package of the runtime class, so
		// "images/newicon.png" is looked up as view/images/newicon.png for this class.
		URL imgURL = getClass().getResource(path);
		if(imgURL != null)
		{
			return new ImageIcon(imgURL, "");
		}
		else
		{
			// Reports the missing path on standard error; JButton accepts the null icon and shows
			// an empty button.
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}
}
