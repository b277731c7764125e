package com.ixnevan.us;

import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.network.request.ServerActions;
import com.ixnevan.utils.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The replies to the friend list's requests: a list of friends, else the server's message and the user's money left. */
final class FriendsListenerImpl implements FriendsListener {
	final FriendListActivity activity;

	FriendsListenerImpl(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(ServerMessage message) throws JSONException {
		if (UiUtils.matches(message.action, ServerActions.FRIEND_LIST)) {
			activity.handler.post(new ServerFriendsRunnable(activity, message.getArray("ok")));
		} else {
			activity.showProgress(false);
			JSONObject ok = message.getJson("ok");
			if (ok.has("money"))
				activity.userSession.getCurrentUser().money = ok.getLong("money");
			activity.showMessage(ok.getString("msg"));
		}
	}

	@Override
	public final void onMessage(String action, int code, String message) {
		activity.showMessage(message);
	}

	@Override
	public final void onError(String message, int code) {
		activity.handleError(message, code);
	}
}
