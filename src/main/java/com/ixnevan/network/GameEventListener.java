/*
 * The callbacks a game table implements. EventDispatcher calls the first seven, chosen by the
 * push's action, passing the message itself or its "ok" array; it calls none of the last three.
 */
package com.ixnevan.network;

import com.ixnevan.network.message.ServerMessage;

import org.json.JSONArray;
import org.json.JSONException;

/** A game table listening, through {@link EventDispatcher}, to the server's table events. */
public interface GameEventListener {
	/**
	 * userId and message come from the push's "userid" and "msg" fields.
	 */
	void onChatMessage(String userId, String message);

	void onSendGift(ServerMessage message) throws JSONException;

	void onRoomEvent(ServerMessage roomMsg);

	void showNotification(ServerMessage message);

	void onTableStatus(JSONArray data) throws JSONException;

	void onPlayerUpdateInfo(JSONArray data) throws JSONException;

	void onPlayersUpdated(JSONArray data);

	void onNetworkInterval(long interval, String msgType);

	void processReconnect(String gameId, String tableId, boolean reconnect);

	void sendRequest(String msgId, String msgType, int to, boolean gift, int value);
}
