package com.ixnevan.us;

import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.message.ServerMessage;

import org.json.JSONException;

/** Hands the game info's reply to the lobby and ends its loading sign. */
final class GameInfoCallback implements FriendsListener, Runnable {
	final BaseLobby activity;

	GameInfoCallback(BaseLobby activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ServerMessage message) throws JSONException {
		activity.handler.post(this);
		activity.onGameInfoResult(message);
	}

	@Override
	public void run() {
		activity.setLoading(false);
	}

	@Override
	public void onMessage(String action, int code, String message) {
	}

	@Override
	public void onError(String message, int code) {
		activity.handler.post(this);
		activity.handleError(message, code);
	}
}
