/*
 * Side panel of the level editor that registers itself with the LevelEditor and, on each tool
 * change, shows the tool's name and description and reveals only the option control that tool
 * uses. The spawn-type combo box passes each selection to the EditorController under the
 * SET_SPAWN_TYPE command. The dots field reports its value changes back to this panel, which hands
 * them to the editor. Maze, selection and new-level events are received but ignored.
 */
package view;

import controller.EditorController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import model.EditorEvent;
import model.EditorListener;
import model.EditorTool;
import model.GameEntity;
import model.LevelEditor;

public class EditorPanel extends JPanel implements EditorListener, PropertyChangeListener
{
	/**
	 * RGB value given as the background of the read-only description area.
	 */
	private int WINDOW_COLOUR = 0xEFEFEF;
	private LevelEditor editor;
	private JLabel curTool;
	private JTextArea infoTool;
	private JPanel toolOptions;
	
	public EditorPanel(final LevelEditor editor, final EditorController control)
	{
		super();
		this.editor = editor;
		editor.addEditorListener(this);
		
		// Height 0 leaves the vertical size to the enclosing layout; only the 160 width is a real
		// request.
		Dimension panelSize = new Dimension(160, 0);
		Dimension otherSize = new Dimension(130, 25);
		
		setPreferredSize(panelSize);
		
		toolOptions = new JPanel();
		toolOptions.setBorder(BorderFactory.createTitledBorder("Tool Options"));
		
		JComboBox spawnBox = new JComboBox();
		spawnBox.setToolTipText("Spawn Type");
		spawnBox.setActionCommand(EditorTool.SET_SPAWN_TYPE.toString());
		spawnBox.setPreferredSize(otherSize);
		for(GameEntity gameEnt : GameEntity.values())
		{
			spawnBox.addItem(gameEnt.toString());
		}
		spawnBox.addActionListener(control);
		// toolChange matches this exact name to show the combo box only while ADD_SPAWN is the
		// tool.
		spawnBox.setName("setSpawnType");
		toolOptions.add(spawnBox);
		
		// Stays hidden until toolChange picks a tool that has options.
		toolOptions.setVisible(false);
		
		add(toolOptions);
		
		JPanel setDotsPanel = new JPanel();
		
		//init textfield and label
		JFormattedTextField passDots = new JFormattedTextField();
		JLabel passDotsLabel = new JLabel("Dots:");
		passDotsLabel.setLabelFor(passDots);
		passDotsLabel.setDisplayedMnemonic('d');
		passDots.setPreferredSize(new Dimension(90, 25));
		// Starting at 0 makes getValue yield an Integer, which propertyChange casts.
		passDots.setValue(0);
		// Only "value" changes are passed on, so propertyChange sees committed edits, not each
		// keystroke.
		passDots.addPropertyChangeListener("value", this);
		setDotsPanel.add(passDotsLabel);
		setDotsPanel.add(passDots);
		// toolChange matches this name to show the dots field only under SET_PASS_DOTS.
		setDotsPanel.setName("setDotsPanel");
		toolOptions.add(setDotsPanel);
		
		JPanel toolInfo = new JPanel();
		toolInfo.setBorder(BorderFactory.createTitledBorder("Current Tool"));
		add(toolInfo);
		
		curTool = new JLabel("None");
		curTool.setPreferredSize(otherSize);
		toolInfo.add(curTool);
		
		add(toolInfo);
		
		JPanel descriptionPanel = new JPanel();
		descriptionPanel.setBorder(BorderFactory.createTitledBorder("Tool Description"));
		
		infoTool = new JTextArea();
		infoTool.setPreferredSize(new Dimension(130, 220));
		infoTool.setFont(new Font(Font.SERIF, Font.PLAIN, 12));
		infoTool.setEditable(false);
		infoTool.setLineWrap(true);
		infoTool.setWrapStyleWord(true);
		infoTool.setBackground(new Color(WINDOW_COLOUR));
		descriptionPanel.add(infoTool);
		
		add(descriptionPanel);
		
	}
	
	public void toolChange(final EditorEvent event)
	{
		// Label and description are read from the editor held at construction, not from the event.
		curTool.setText(editor.getTool().toString());
		infoTool.setText(editor.getTool().getDescription());
		
		switch(event.getSource().getTool())
		{
			case SET_PASS_DOTS:
				toolOptions.setVisible(true);
				// Exactly the child whose name matches is shown; under SET_PASS_DOTS the spawn
				// combo box is hidden.
				for(Component component : toolOptions.getComponents())
					if(component.getName() == "setDotsPanel")
						component.setVisible(true);
					else
						component.setVisible(false);
				break;
			case ADD_SPAWN:
				toolOptions.setVisible(true);
				for(Component component : toolOptions.getComponents())
					if(component.getName() == "setSpawnType")
						component.setVisible(true);
					else
						component.setVisible(false);
				break;
			default:
				toolOptions.setVisible(false);
				break;
		}
	}
	
	public void mazeChange(final EditorEvent event)
	{
	}
	
	public void selectionChange(final EditorEvent event)
	{
	}
	public void newLevel(final EditorEvent event)
	{	
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		Object source = e.getSource();
		if(source instanceof JFormattedTextField)
		{
			JFormattedTextField dots = (JFormattedTextField) source;	
			Integer i = (Integer) dots.getValue();
			// A value above the dots left in the maze is dropped: with 40 dots remaining, 30 sets
			// the pass count to 30, while 50 changes nothing.
			if(i <= editor.getMaze().dotsRemaining())
			{
				editor.setPassDots(i);
			}
		}
	}
}
