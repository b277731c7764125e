package com.ixnevan.games.model;

/** Someone to invite or send to: a user, by user id, or a phone contact, by number. */
public class InviteTarget {
	public final String id;
	public final String displayName;

	public InviteTarget(String id, String displayName) {
		this.id = id;
		this.displayName = displayName;
	}
}
