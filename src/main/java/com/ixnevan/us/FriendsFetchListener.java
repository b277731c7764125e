package com.ixnevan.us;

import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.message.ServerMessage;

import org.json.JSONArray;
import org.json.JSONException;

final class FriendsFetchListener implements FriendsListener {
	final BaseActivityOutGame owner;

	FriendsFetchListener(BaseActivityOutGame owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(ServerMessage message) throws JSONException {
		owner.onFriendsReceived(message.getArray("ok"));
	}

	@Override
	public final void onMessage(String action, int code, String message) {
		owner.onFriendsError(new JSONArray().put(message));
	}

	@Override
	public final void onError(String message, int code) {
		owner.onFriendsError(new JSONArray().put(message));
	}
}
