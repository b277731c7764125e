/*
 * A single shared registry of game tables. SessionManager.receive hands each push without an id to
 * dispatch, which picks a listener method by the push's action and calls it on each registered
 * listener in turn; a false result sends the push to the current activity instead. The
 * copy-on-write list lets listeners add or remove themselves during a dispatch without a
 * ConcurrentModificationException.
 */
package com.ixnevan.network;

import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.network.request.ServerActions;
import com.ixnevan.us.BaseActivity;
import com.ixnevan.utils.UiUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

/** Hands the server's table events (pushes) to the game tables that listen, also while another screen covers them. */
public final class EventDispatcher {
	private static final EventDispatcher instance = new EventDispatcher();

	private final List<GameEventListener> listeners = new CopyOnWriteArrayList<GameEventListener>();

	private EventDispatcher() {
	}

	public static EventDispatcher getInstance() {
		return instance;
	}

	public static boolean matches(String value, String action) {
		return UiUtils.matches(value, action);
	}

	public void addListener(GameEventListener listener) {
		listeners.add(listener);
	}

	public void removeListener(GameEventListener listener) {
		listeners.remove(listener);
	}

	/** Returns false, handing nothing, when the push is no table event or no table listens. */
	boolean dispatch(ServerMessage push) throws JSONException {
		// A JSONException from a missing field, such as "ok" or "msg", stops the loop and
		// propagates to the caller.
		String action = push.action;
		// With nobody listening, the push is reported unhandled so the caller can pass it
		// elsewhere.
		if (listeners.isEmpty())
			return false;
		for (GameEventListener listener : listeners) {
			// The action is tested per listener; an action matching none of these returns false at
			// the first listener, before any is called. A GAME push goes only to a listener that
			// is also a BaseActivity.
			if (matches(action, ServerActions.CHAT))
				listener.onChatMessage(push.getString("userid"), push.getString("msg"));
			else if (matches(action, ServerActions.SEND_GIFT))
				listener.onSendGift(push);
			else if (matches(action, ServerActions.ROOM_EVENT))
				listener.onRoomEvent(push);
			else if (matches(action, ServerActions.NOTIFICATION))
				listener.showNotification(push);
			else if (matches(action, ServerActions.TABLE_STATUS))
				listener.onTableStatus(push.getArray("ok"));
			else if (matches(action, ServerActions.PLAYER_UPDATE))
				listener.onPlayerUpdateInfo(push.getArray("ok"));
			else if (matches(action, ServerActions.PLAYERS))
				listener.onPlayersUpdated(push.getArray("ok"));
			else if (matches(action, ServerActions.GAME) && listener instanceof BaseActivity)
				((BaseActivity) listener).onServerMessage(push);
			else
				return false;
		}
		// Reached only after every listener was handed the push.
		return true;
	}
}
