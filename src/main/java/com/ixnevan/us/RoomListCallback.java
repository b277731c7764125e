package com.ixnevan.us;

import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.message.ServerMessage;

import org.json.JSONException;

/** The table list's reply: the bet level asked for becomes the user's table filter (the refresh's). */
final class RoomListCallback implements FriendsListener {
	final LobbyActivity_3_2_19 activity;

	RoomListCallback(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ServerMessage message) throws JSONException {
		activity.userSession.getCurrentUser().tableFilter = activity.selectedFilter;
		activity.onTableList(message.getArray("ok"));
	}

	@Override
	public void onMessage(String action, int code, String message) {
	}

	@Override
	public void onError(String message, int code) {
		activity.handleError(message, code);
	}
}
