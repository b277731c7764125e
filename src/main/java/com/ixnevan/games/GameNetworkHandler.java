package com.ixnevan.games;

import com.ixnevan.network.GameNetworkListener;

/** The table's side of the connection: the reply times feed the signal level, and a new login rejoins the table. */
final class GameNetworkHandler implements GameNetworkListener {
	final GameActivity activity;

	GameNetworkHandler(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkInterval(long interval, String action) {
		activity.onNetworkInterval(interval, action);
	}

	@Override
	public void onReconnected() {
		activity.processReconnect(activity.gameType, activity.tableId, true);
	}
}
