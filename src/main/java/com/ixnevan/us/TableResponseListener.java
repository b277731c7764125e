package com.ixnevan.us;

import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.SessionManager;
import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.network.request.FriendsService;

/** Asks the server for a table of the lobby's game and bet level (play now, create table), then joins it. */
final class TableResponseListener implements FriendsListener {
	final LobbyActivity_3_2_19 activity;

	TableResponseListener(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	static void request(LobbyActivity_3_2_19 activity, String action) {
		activity.showProgress(true);
		SessionManager.getInstance().send(action, FriendsService.data("gameid", activity.gameItem.getGameId(),
				"blind", activity.selectedFilter), new TableResponseListener(activity));
	}

	@Override
	public void onSuccess(ServerMessage message) {
		activity.onTableResponse(message);
	}

	@Override
	public void onMessage(String action, int code, String message) {
	}

	@Override
	public void onError(String message, int code) {
		activity.handleError(message, code);
	}
}
