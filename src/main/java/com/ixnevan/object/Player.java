package com.ixnevan.object;

/** The player sitting in a seat. */
public final class Player {
	public final String userId;
	public final String avatar;

	public Player(String userId, String avatar) {
		this.userId = userId;
		this.avatar = avatar;
	}
}
