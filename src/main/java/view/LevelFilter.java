package view;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and level files (.ots).
 */
public class LevelFilter extends FileFilter {
	private final String extension;
	private final String description;

	public LevelFilter() {
		this(".ots", "Level files (*.ots)");
	}

	/**
	 * Filter for files with another extension, such as level packs.
	 * @param extension the file name ending to show, dot included
	 * @param description the text the file chooser shows for this filter
	 */
	protected LevelFilter(String extension, String description) {
		this.extension = extension;
		this.description = description;
	}

	@Override
	public boolean accept(File f) {
		return f.isDirectory() || f.getName().endsWith(extension);
	}

	@Override
	public String getDescription() {
		return description;
	}
}
