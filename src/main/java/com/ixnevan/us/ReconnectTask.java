package com.ixnevan.us;

/** After a reconnection, asks for the table list again. */
final class ReconnectTask implements Runnable {
	final LobbyActivity_3_2_19 activity;

	ReconnectTask(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateRoomList();
	}
}
