package com.ixnevan.games;

/** One rule of a game: the game id its tables are listed under, and the name on its lobby tab. */
public final class GameRule {
	private final String id;
	private final String name;

	public GameRule(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
