package com.ixnevan.games;

import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.network.request.ServerActions;

import org.json.JSONArray;
import org.json.JSONException;

/** Stood up: the table is applied as the reply shows it, then a pending leave goes on. */
final class StandUpCallback extends RequestCallback {
	StandUpCallback(GameActivity activity) {
		super(activity, ServerActions.STAND_UP);
	}

	@Override
	public void onSuccess(ServerMessage message) {
		try {
			new GameRequestCallback(activity, activity.gameType, activity.tableId).onSuccess(message);
		} catch (JSONException e) {
			onError(e.getMessage(), -1);
		}
		super.onSuccess(message);
	}

	@Override
	public void run() {
		super.run();
		activity.onLeaveResult(new JSONArray());
	}
}
