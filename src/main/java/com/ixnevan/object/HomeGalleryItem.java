package com.ixnevan.object;

import java.io.Serializable;

/** A game on the home screen, handed to its lobby; its position there goes unused. */
public final class HomeGalleryItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String icon;
	private String gameId;
	private final String name;

	public HomeGalleryItem(String icon, String gameId, String name, int position) {
		this.icon = icon;
		this.gameId = gameId;
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getName() {
		return name;
	}
}
