package com.ixnevan.us;

import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.message.ServerMessage;

/** Asks for the game list once logged in; shows why, when the login fails. */
final class HomeLoginListener implements FriendsListener {
	final HomeActivity activity;

	HomeLoginListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ServerMessage message) {
		activity.requestGames();
	}

	@Override
	public void onMessage(String action, int code, String message) {
	}

	@Override
	public void onError(String message, int code) {
		activity.runOnUiThread(new HomeFailureRunnable(activity, message));
	}
}
