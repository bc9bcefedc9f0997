package model;

/**
 * Pairs a tile with the entity type to spawn there. Both are fixed at construction.
 */
public class SpawnPoint {
	
	//Tile and entity spawn type
	private Tile spawnTile;
	private GameEntity gameEnt;
	
	/**
	 * Basic constructor setting tile and entity.
	 * @param spawnTile
	 *            Tile object for spawn.
	 * @param gameEnt
	 *            GameEntity object for spawn type.
	 */
	
	public SpawnPoint(Tile spawnTile, GameEntity gameEnt) {
		this.spawnTile = spawnTile;
		this.gameEnt = gameEnt;
	}
	
	/**
	 * Returns spawn tile for level.
	 */
	
	public Tile getSpawnTile() {
		return spawnTile;
	}
	
	/**
	 * Returns spawn entity for level.
	 */
	
	public GameEntity getSpawnType() {
		return gameEnt;
	}

}
