package model;

public class Player extends Character {
	
	//Number of lives
	private int lives;
	
	//Stats
	private int dotsEatenTotal;
	private int dotsEatenThisLife;
	private int movesMade;
	
	/**
	 * Constructor for player. Starts with the given
	 * number of lives and all stats at zero.
	 * @param startTile
	 *            Tile for original position.
	 * @param startLives
	 *            Number of lives at the beginning.
	 */
	
	public Player(Tile startTile, int startLives) {
		super(startTile);
		
		//Set lives and reset stats
		lives = startLives;
		dotsEatenTotal = 0;
		dotsEatenThisLife = 0;
		movesMade = 0;
	}
	
	/**
	 * Reduces number of lives by 1. Resets dots for 
	 * this life too.
	 */
	
	public boolean loseLife() {
		// There is no lower bound here. isDead checks for exactly zero.
		lives--;
		// Dots from the lost life are discarded, not added to the total.
		dotsEatenThisLife = 0;
		return isDead();
	}
	
	/**
	 * Resets the dots for this life to zero
	 * without changing lives.
	 */
	
	public void resetDotsThisLife() {
		dotsEatenThisLife = 0;
	}
	
	/**
	 * Returns current number of lives.
	 */
	
	public int getLives() {
		return lives;
	}
	
	/**
	 * Sets the number of lives, ignoring negative values.
	 * @param lives
	 *            Number of lives 
	 */
	
	public void setLives(int lives) {
		if (lives >= 0) this.lives = lives;
	}
	
	/**
	 * Returns true if out of lives.
	 */
	
	public boolean isDead() {
		if (lives == 0) return true;
		else return false;
	}
	
	/**
	 * Move the player to a new tile, incrementing
	 * the number of dots if passing one.
	 * @param newTile
	 *            New tile to move the player to.
	 */
	
	@Override
	public boolean setTile(Tile newTile) {
		//Eat dot from current tile
		getTile().clearDot();
		// The old tile's dot is cleared first. If getTile() still returns that tile after the
		// call, no dot is counted twice.
		boolean returnVal = super.setTile(newTile);
		if (getTile().hasDot()) dotsEatenThisLife++;
		
		//Eat dot from tile moved to
		getTile().clearDot();
		return returnVal;
	}
	
	/**
	 * Returns the number of dots eaten on previous
	 * levels.
	 */
	
	public int getDotsEatenTotal() {
		return dotsEatenTotal;
	}
	
	/**
	 * Returns the number of dots eaten on current
	 * life/level.
	 */
	
	public int getDotsEatenThisLife() {
		return dotsEatenThisLife;
	}
	
	/**
	 * Returns the sum of dots eaten total plus 
	 * this lifetime.
	 */
	
	public int dotsEaten() {
		return dotsEatenTotal + dotsEatenThisLife;
	}
	
	/**
	 * Getter for moves made by player.
	 */
	
	public int getMovesMade() {
		return movesMade;
	}
	
	/**
	 * Player move method which counts moves made.
	 */
	
	@Override
	public boolean move(Direction dir) {
		// Only successful moves are counted.
		boolean succesfulMove = super.move(dir);
		if (succesfulMove) movesMade++;
		return succesfulMove;
	}
	
	/**
	 * Clears level-specific stats and notifies
	 * player class of transition to next level.
	 */
	
	public void nextLevel() {
		// Dots from the current life are folded into the total before the reset.
		dotsEatenTotal += dotsEatenThisLife;
		dotsEatenThisLife = 0;
	}

}
