package com.ixnevan.us;

import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.message.ServerMessage;

/** The refreshed list's reply: the progress ends and the next refresh is timed. */
final class RefreshRoomListCallback implements FriendsListener {
	final LobbyActivity_3_2_19 activity;

	RefreshRoomListCallback(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ServerMessage message) {
		activity.showProgress(false);
		activity.refreshTimer.start();
	}

	@Override
	public void onMessage(String action, int code, String message) {
	}

	@Override
	public void onError(String message, int code) {
		activity.handleError(message, code);
	}
}
