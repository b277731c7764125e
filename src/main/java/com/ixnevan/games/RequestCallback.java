package com.ixnevan.games;

import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.message.ServerMessage;

/** A table request's reply: on the main thread the loading ends and subclasses act on the reply; an error shows. */
class RequestCallback implements FriendsListener, Runnable {
	final GameActivity activity;
	ServerMessage reply;

	RequestCallback(GameActivity activity, String requestId) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ServerMessage message) {
		reply = message;
		activity.handler.post(this);
	}

	@Override
	public void onMessage(String action, int code, String message) {
	}

	@Override
	public void onError(String message, int code) {
		activity.handleError(message, code);
		activity.setWaiting(false);
	}

	@Override
	public void run() {
		activity.setWaiting(false);
	}
}
