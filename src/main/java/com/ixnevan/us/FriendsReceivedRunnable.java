package com.ixnevan.us;

import com.ixnevan.object.FriendInfo;

import org.json.JSONArray;

/** Shows the friends the server listed, with the first filter chosen again. */
class FriendsReceivedRunnable implements Runnable {
	final FriendListActivity activity;
	final JSONArray list;
	final boolean resetFilter;

	FriendsReceivedRunnable(FriendListActivity activity, JSONArray list) {
		this(activity, list, true);
	}

	FriendsReceivedRunnable(FriendListActivity activity, JSONArray list, boolean resetFilter) {
		this.activity = activity;
		this.list = list;
		this.resetFilter = resetFilter;
	}

	@Override
	public final void run() {
		FriendListActivity.showFriends(activity, FriendInfo.parse(list), resetFilter);
	}
}
