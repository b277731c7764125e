/*
 * Success hands control to the lobby's reconnect handling, failure passes the message and code to
 * its state change handling, and other server messages are ignored.
 */
package com.ixnevan.us;

import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.message.ServerMessage;

/** The lobby's own login, when it starts without a session. */
final class LobbyLoginListener implements FriendsListener {
	final BaseLobby activity;

	LobbyLoginListener(BaseLobby activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ServerMessage message) {
		activity.onReconnect();
	}

	@Override
	public void onMessage(String action, int code, String message) {
	}

	@Override
	public void onError(String message, int code) {
		activity.onStateChanged(message, code);
	}
}
