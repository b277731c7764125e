/*
 * Handles the server's reply to a game action from a GameActivity. The "ok" payload is parsed into
 * a GameState, stamped with the activity's table id and game type, and posted to the activity's
 * handler as an ActionSuccessRunnable. On error it calls handleError and posts an
 * ActionFailureRunnable.
 */
package com.ixnevan.games;

import com.ixnevan.games.model.GameState;
import com.ixnevan.games.model.GameStateParser;
import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.message.ServerMessage;

import org.json.JSONException;

final class ActionCallback implements FriendsListener  {
	
	final GameActivity activity;

	ActionCallback(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(ServerMessage message) throws JSONException {
		GameState result = GameStateParser.parse(
				message.getJson("ok"), false, this.activity.gameType);
		// Cleared before the null check, so the waiting state ends even when parsing yields no
		// state.
		this.activity.setWaiting(false);
		if (result != null) {
			result.tableId = this.activity.tableId;
			result.gameType = this.activity.gameType;
			this.activity.handler.post(new ActionSuccessRunnable(this, result));
		}
	}

	@Override
	public final void onMessage(String action, int code, String message) {
	}

	@Override
	public final void onError(String message, int code) {
		activity.handleError(message, code);
		activity.handler.post(new ActionFailureRunnable(this));
	}
}
