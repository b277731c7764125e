package com.ixnevan.us;

import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.object.ShopItem;

import org.json.JSONArray;
import org.json.JSONException;

/** Fills the shop with the gifts the server lists. */
final class GiftListListener implements FriendsListener, Runnable {
	final ShopActivity activity;
	JSONArray list;

	GiftListListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ServerMessage message) throws JSONException {
		list = message.getArray("ok");
		activity.handler.post(this);
	}

	@Override
	public void onMessage(String action, int code, String message) {
	}

	@Override
	public void onError(String message, int code) {
		activity.handleError(message, code);
	}

	@Override
	public void run() {
		for (int i = 0; i < list.length(); i++)
			activity.gifts.add(new ShopItem(list.optJSONObject(i)));
	}
}
