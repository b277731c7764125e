package com.ixnevan.games.model;

/** A row of the friend list: a friend of the user, or a phone contact (always offline). */
public class Friend extends InviteTarget {
	public static final int OFFLINE = 0;
	public static final int ONLINE = 1;
	public static final int PLAYING = 2;

	public final int state;

	public Friend(String id, String displayName, int state) {
		super(id, displayName);
		this.state = state;
	}
}
