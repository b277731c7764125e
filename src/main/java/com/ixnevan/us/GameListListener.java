package com.ixnevan.us;

import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.message.ServerMessage;

import org.json.JSONArray;
import org.json.JSONException;

/** Shows the server's game list on the home screen. */
final class GameListListener implements FriendsListener, Runnable {
	final HomeActivity activity;
	JSONArray games;

	GameListListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ServerMessage message) throws JSONException {
		games = message.getArray("ok");
		activity.runOnUiThread(this);
	}

	@Override
	public void run() {
		try {
			activity.showGames(games);
		} catch (JSONException e) {
			activity.showFailure(e.getMessage());
		}
	}

	@Override
	public void onMessage(String action, int code, String message) {
	}

	@Override
	public void onError(String message, int code) {
		activity.runOnUiThread(new HomeFailureRunnable(activity, message));
	}
}
