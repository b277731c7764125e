/*
 * Hides the bet screen's progress on every reply. It then shows either the error text, or the
 * confirmation together with the new balance.
 */
package com.ixnevan.games.lottery;

import com.ixnevan.network.api.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** A bet's reply: {"msg", "money"} with the user's money left, or {"error_msg"}. */
final class PlaceBetResponseHandler implements ApiResponseHandler {
	final LotteryBetActivity activity;

	PlaceBetResponseHandler(LotteryBetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		activity.showProgress(false);
		// optString gives an empty string when error_msg is absent, so only a non-empty error
		// counts as a failure, and a failure leaves the money unchanged.
		String error = response.optString("error_msg");
		if (error.length() > 0) {
			activity.showMessage(error);
			return;
		}
		activity.app.getUserInfo().money = response.getLong("money");
		activity.showMessage(response.getString("msg"));
	}

	@Override
	public void onError(String message) {
		activity.showProgress(false);
		activity.showMessage(message);
	}
}
