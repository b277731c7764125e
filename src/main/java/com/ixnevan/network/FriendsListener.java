package com.ixnevan.network;

import com.ixnevan.network.message.ServerMessage;

import org.json.JSONException;

/** Receives the server's reply to one request: status 0, status 1 (an error), or any other status. */
public interface FriendsListener {
	void onSuccess(ServerMessage message) throws JSONException;

	void onMessage(String action, int code, String message);

	void onError(String message, int code);
}
