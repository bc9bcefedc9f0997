package view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

import model.LevelPack;

/**
 * Window for building a level pack. Pick .ots files on the left, move them into the pack list on
 * the right, then save the list as a .olp file.
 */
public class LevelPackFrame extends JFrame
	{
		private static final String ERROR_EXPORTING_MSG = "Error exporting file.";
		private static final String LEVEL_PACK_FILE_EXISTS_MSG = "Level pack file already exists, please select another name.";
		private static final String LEVEL_PACK_SAVED_SUCCESFULLY_MSG = "Level pack saved succesfully!";
		private static final String SELECT_FILENAME_MSG = "Please select a filename for your level pack (without extension):";
		private static final String ERROR_PANE_HEADER = "Error";
		private static final String NO_LEVELS_SELECTED_MSG = "No levels have been selected to add to the level pack!";

		//Model holding all level files loaded
		private DefaultListModel loadedLevels = new DefaultListModel();
		//Model for the overall level pack
		private DefaultListModel packLevels = new DefaultListModel();
		
		//GUI Elements
		private JList levelList;
		private JList packList;
		
		
		/**
		 * Constructor for the LevelPackFrame, passing in the title
		 * and parent component.
		 * @param title the title for this frame
		 * @param parent the parent component for the frame
		 */
		public LevelPackFrame(final String title, Component parent)
			{
				super(title);
				
				//Setup and configure the frame
				initLists();
				initButtons();
				// pack() runs after all components are added so sizes are known, and the window is
				// centred after packing so the final size is used.
				this.pack();
				this.setLocationRelativeTo(parent);
				this.setVisible(true);
			}
		
		//This method initiates the JList for the frame
		private void initLists()
			{
				levelList = new JList(loadedLevels);
				JScrollPane levelScrollPane = new JScrollPane(levelList);
				levelScrollPane.setPreferredSize(new Dimension(150, 200));
				levelScrollPane.setBorder(
						BorderFactory.createTitledBorder(
								BorderFactory.createBevelBorder(BevelBorder.LOWERED), "Available Levels"));
				this.getContentPane().add(levelScrollPane, BorderLayout.WEST);
				
				//Read files in and add to list ignoring those which are not level files
				File levelsFolder = new File("levels");
				// Resolved against the process working directory. Only bare file names ending in
				// .ots are listed, not full paths; without a levels folder the list stays empty.
				String[] existingLevels = levelsFolder.list();
				for(int i = 0;existingLevels != null && i < existingLevels.length;i++)
					if(existingLevels[i].endsWith(".ots"))
						loadedLevels.addElement(existingLevels[i]);
				
				packList = new JList(packLevels);
				JScrollPane packScrollPane = new JScrollPane(packList);
				packScrollPane.setPreferredSize(new Dimension(150, 200));
				packScrollPane.setBorder(BorderFactory.createTitledBorder(
								BorderFactory.createBevelBorder(BevelBorder.LOWERED), "Level Pack"));
				this.getContentPane().add(packScrollPane, BorderLayout.EAST);
			}
		
		//This method initiates all the buttons for the frame
		private void initButtons()
			{
				JPanel buttonPanel = new JPanel();
				JButton addButton = new JButton("->");
				addButton.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
							{
								// getSelectedIndex is -1 when nothing is selected. The same level
								// can be added more than once, and the pack keeps every copy.
								if(levelList.getSelectedIndex() >= 0 && levelList.getSelectedIndex() < loadedLevels.size()) 
									packLevels.addElement(loadedLevels.get(levelList.getSelectedIndex()));
							}
					});
				buttonPanel.add(addButton);
				
				JButton removeButton = new JButton("<-");
				removeButton.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
							{
								// Only the first selected entry is removed per click.
								if(packList.getSelectedIndex() >= 0 && packList.getSelectedIndex() < packLevels.size())
									packLevels.remove(packList.getSelectedIndex());
							}
					});
				buttonPanel.add(removeButton);
				
				this.getContentPane().add(buttonPanel, BorderLayout.CENTER);
				
				JButton saveButton = new JButton("Save Level Pack");
				saveButton.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
							{
								//If no levels were selected for the pack, display an error message
								if(packLevels.isEmpty())
									{
										JOptionPane.showMessageDialog(LevelPackFrame.this,
												NO_LEVELS_SELECTED_MSG, ERROR_PANE_HEADER,
												JOptionPane.ERROR_MESSAGE);
										return;
									}
								
								//Grab an input filename from the user, and export the pack
								try
									{
										String fileName = JOptionPane.showInputDialog(LevelPackFrame.this, SELECT_FILENAME_MSG,
												"Save Level Pack", JOptionPane.QUESTION_MESSAGE);
										// Null means the dialog was cancelled. Cancelling or
										// entering an empty name saves nothing.
										if(fileName != null && !fileName.isEmpty())
											{
												// A name such as "mypack" becomes levels/mypack.olp.
												File saveFile = new File("levels/" + fileName + ".olp");
												// Existing files are never overwritten. The user is
												// told to choose another name instead.
												if(! saveFile.exists())
													{
														//Create a new LevelPack with the current pack levels information
														saveFile.createNewFile();
														// Levels are added in list order, so the pack
														// follows the right-hand list from top to bottom.
														LevelPack exportLevelPack = new LevelPack();
														for(int i = 0;i < packLevels.getSize();i++)
															exportLevelPack.addLevel((String) packLevels.get(i));
														
														//Save the LevelPack to the file
														if(exportLevelPack.exportLevelPack(saveFile))
															{
																//Print the success message
																JOptionPane.showMessageDialog(null, LEVEL_PACK_SAVED_SUCCESFULLY_MSG, "Success!", JOptionPane.INFORMATION_MESSAGE);
															}
														else
															{
																//If we failed to export, throw an exception so the next catch block can display an error message
																throw new IOException();
															}
													}
												else
													JOptionPane.showMessageDialog(null, LEVEL_PACK_FILE_EXISTS_MSG, ERROR_PANE_HEADER, JOptionPane.ERROR_MESSAGE);
											}
									}
								catch(IOException err)
									{
										// Reached both when the file cannot be created and when
										// exportLevelPack returns false.
										JOptionPane.showMessageDialog(null, ERROR_EXPORTING_MSG, ERROR_PANE_HEADER, JOptionPane.ERROR_MESSAGE);
										err.printStackTrace();
									}
							}
					});
				
				this.getContentPane().add(saveButton, BorderLayout.SOUTH);
			}
	}
