package com.ixnevan.games.football2014;

import com.ixnevan.network.api.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** Shows the API's answer to a bet; an accepted one gives the user's money left. */
final class PlaceBetHandler implements ApiResponseHandler {
	final MatchBetActivity activity;

	PlaceBetHandler(MatchBetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		activity.showProgress(false);
		if (response.has("money"))
			activity.app.getUserInfo().money = response.getLong("money");
		activity.showMessage(response.has("error_msg") ? response.getString("error_msg") : response.getString("message"));
	}

	@Override
	public void onError(String message) {
		activity.handleError(message, 0);
	}
}
