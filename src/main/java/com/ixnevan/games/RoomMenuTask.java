package com.ixnevan.games;

import com.ixnevan.network.message.ServerMessage;

/** The server asked for the table's menu. */
final class RoomMenuTask implements Runnable {
	final GameActivity activity;

	RoomMenuTask(GameActivity activity, ServerMessage message) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GameActivity.openMenu(activity);
	}
}
