package com.ixnevan.us;

import com.facebook.Request;
import com.facebook.Response;

/** Once Facebook has answered with the user's friends, the server's friend list is fetched again. */
final class FacebookRequestCallback implements Request.Callback {
	final FriendListActivity activity;

	FacebookRequestCallback(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompleted(Response response) {
		activity.fetchFriendsOnSync();
	}
}
