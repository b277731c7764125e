package com.ixnevan.us;

import org.json.JSONArray;

/** Shows the friends the server listed, keeping the filter last chosen. */
final class ServerFriendsRunnable extends FriendsReceivedRunnable {
	ServerFriendsRunnable(FriendListActivity activity, JSONArray list) {
		super(activity, list, false);
	}
}
