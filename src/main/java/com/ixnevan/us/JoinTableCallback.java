/*
 * Handles a table join's reply: success keeps the reply's "ok" object and, when told to open the
 * table, posts itself to the lobby's handler so the game screen starts from there; otherwise only
 * the progress hides. Errors go to the lobby's error handling.
 */
package com.ixnevan.us;

import android.content.Intent;

import com.ixnevan.games.songbai.BaiVietActivity;
import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.message.ServerMessage;

import org.json.JSONException;
import org.json.JSONObject;

/** Opens the game screen on the joined table, which the join's reply names. */
final class JoinTableCallback implements FriendsListener, Runnable {
	final BaseLobby activity;
	final boolean openTable;
	JSONObject table;

	JoinTableCallback(BaseLobby activity, boolean openTable) {
		this.activity = activity;
		this.openTable = openTable;
	}

	@Override
	public void onSuccess(ServerMessage message) throws JSONException {
		// Must be set before the post below, because run() reads it later.
		table = message.getJson("ok");
		if (openTable)
			activity.handler.post(this);
		else
			activity.showProgress(false);
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, BaiVietActivity.class);
		intent.putExtra("gameId", table.optString("gameid"));
		intent.putExtra("tableId", table.optString("tableid"));
		activity.startActivity(intent);
	}

	@Override
	public void onMessage(String action, int code, String message) {
	}

	@Override
	public void onError(String message, int code) {
		activity.handleError(message, code);
	}
}
