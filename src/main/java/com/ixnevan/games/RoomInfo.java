package com.ixnevan.games;

import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.network.request.ServerActions;

import org.json.JSONException;

/** The reply to taking a seat: the whole table, applied as a join's. */
final class RoomInfo extends RequestCallback {
	RoomInfo(GameActivity activity) {
		super(activity, ServerActions.JOIN_TABLE);
	}

	@Override
	public void onSuccess(ServerMessage message) {
		activity.setWaiting(false);
		try {
			new GameRequestCallback(activity, activity.gameType, activity.tableId).onSuccess(message);
		} catch (JSONException e) {
			onError(e.getMessage(), -1);
		}
	}
}
