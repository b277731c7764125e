package com.ixnevan.games;

import com.ixnevan.network.message.ServerMessage;

import org.json.JSONException;

/** The reply to taking a seat: the whole table, applied as a join's. */
final class RoomInfo extends RequestCallback {
	RoomInfo(GameActivity activity, byte kind) {
		super(activity, String.valueOf(kind));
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
