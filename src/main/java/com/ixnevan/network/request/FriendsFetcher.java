package com.ixnevan.network.request;

import com.ixnevan.network.FriendsListener;

/** Fetches the logged-in user's whole friend list. */
public final class FriendsFetcher {
	private FriendsFetcher() {
	}

	public static void fetch(FriendsListener listener) {
		FriendsService.requestFriends(listener, "", 1, 100);
	}
}
