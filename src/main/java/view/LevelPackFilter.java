package view;

/**
 * File chooser filter that shows folders and level pack files (.olp).
 */
public class LevelPackFilter extends LevelFilter {
	public LevelPackFilter() {
		super(".olp", "Level pack files (*.olp)");
	}
}
