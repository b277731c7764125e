package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;

import org.json.JSONArray;
import org.json.JSONObject;

/** Shows a gift going from its sender's seat, with the sender's money left, to each receiver's seat. */
final class SendGiftEffectTask implements Runnable {
	final GameActivity activity;
	final SeatGeneral from;
	final JSONArray to;
	final String url;
	final long money;

	SendGiftEffectTask(GameActivity activity, SeatGeneral from, JSONObject sender, JSONArray to, String url, String urlLarge) {
		this.activity = activity;
		this.from = from;
		this.to = to;
		this.url = url;
		money = sender.optLong("money");
	}

	@Override
	public void run() {
		if (from != null)
			from.setMoney(money);
		for (int i = 0; i < to.length(); i++) {
			SeatGeneral seat = activity.seats.get(to.optString(i));
			if (seat != null)
				activity.giftController.showGift(from, seat, url);
		}
	}
}
