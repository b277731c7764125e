/*
 * Each method builds its request data from name and value pairs with data() and sends it through
 * the shared SessionManager. SessionManager keeps the listener until the reply with the request's
 * id arrives. When there is no connection, it calls the listener's onError at once with code -1.
 */
package com.ixnevan.network.request;

import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.SessionManager;
import com.ixnevan.object.ShopItem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The client's requests to the game server; each reply goes to the listener given. */
public final class FriendsService {
	private FriendsService() {
	}

	/** The data of a request from name and value pairs. */
	public static JSONObject data(Object... pairs) {
		// Pairs alternate name then value: data("a", 1, "b", 2) gives {"a":1,"b":2}. A repeated
		// name keeps its last value. An odd count throws ArrayIndexOutOfBoundsException on the
		// last name, and a name that is no String throws ClassCastException.
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2)
			map.put((String) pairs[i], pairs[i + 1]);
		return new JSONObject(map);
	}

	public static void requestFriends(FriendsListener listener, String name, int online, int limit) {
		// FriendsFetcher calls this with name "", online 1 and limit 100.
		SessionManager.getInstance().send(ServerActions.FRIEND_LIST, data("name", name, "online", online, "limit", limit), listener);
	}

	public static void requestTableList(FriendsListener listener, String gameId, String filter) throws JSONException {
		SessionManager.getInstance().send(ServerActions.TABLE_LIST, data("gameid", gameId, "filter", filter), listener);
	}

	/** Joins the table, at the server seat given (-1: any). */
	public static void sendRequest(FriendsListener listener, String gameId, String tableId, int seat, int flag) {
		SessionManager.getInstance().send(ServerActions.JOIN_TABLE,
				data("gameid", gameId, "tableid", tableId, "seat", seat, "flag", flag), listener);
	}

	public static void sendLeave(FriendsListener listener, String tableId) throws JSONException {
		SessionManager.getInstance().send(ServerActions.LEAVE, data("tableid", tableId), listener);
	}

	public static void sendLeaveRoom(FriendsListener listener, String tableId) throws JSONException {
		SessionManager.getInstance().send(ServerActions.LEAVE_ROOM, data("tableid", tableId), listener);
	}

	public static void sendStandUp(FriendsListener listener) throws JSONException {
		SessionManager.getInstance().send(ServerActions.STAND_UP, data(), listener);
	}

	public static void sendGift(ShopItem item, String[] to, FriendsListener listener) throws JSONException {
		// The recipient strings go as a JSON array under "to".
		SessionManager.getInstance().send(ServerActions.SEND_GIFT, data("giftid", item.id, "to", new JSONArray(to)), listener);
	}

	public static void sendChat(String target, String text) throws JSONException {
		// No listener is passed, so no reply is awaited, and a failed send is only logged.
		SessionManager.getInstance().send(ServerActions.CHAT, data("to", target, "msg", text), null);
	}
}
