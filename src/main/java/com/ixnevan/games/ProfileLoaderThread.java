package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.SessionManager;
import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.network.request.FriendsService;
import com.ixnevan.network.request.ServerActions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for a player's profile; on the main thread its name and money go to the open panel, its money
 * to the money cache that the panel shows first next time.
 */
final class ProfileLoaderThread extends Thread implements FriendsListener {
	final GameActivity activity;
	final String userId;
	JSONObject profile;

	ProfileLoaderThread(GameActivity activity, String userId, SeatGeneral seat) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void run() {
		if (profile == null) {
			SessionManager.getInstance().send(ServerActions.USER_INFO, FriendsService.data("userid", userId), this);
			return;
		}
		long money = profile.optLong("money");
		try {
			JSONObject cache = new JSONObject(activity.preferences.getString("money_profile_cached", "{}"));
			activity.preferences.edit().putString("money_profile_cached", cache.put(userId, money).toString()).commit();
		} catch (JSONException e) {
		}
		if (activity.profilePanel.isShowing(userId)) {
			activity.profilePanel.setName(profile.optString("username"));
			activity.profilePanel.setMoney(money);
		}
	}

	@Override
	public void onSuccess(ServerMessage message) throws JSONException {
		profile = message.getJson("ok");
		activity.handler.post(this);
	}

	@Override
	public void onMessage(String action, int code, String message) {
	}

	@Override
	public void onError(String message, int code) {
		activity.handleError(message, code);
	}
}
