/*
 * Passes the data array of the areas reply to LotteryMainActivity.parseTypes. A reply without that
 * array throws JSONException, and an error is shown as a message.
 */
package com.ixnevan.games.lottery;

import com.ixnevan.network.api.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** The areas and their districts: {"data": [area, …]}. */
final class TypesResponseHandler implements ApiResponseHandler {
	final LotteryMainActivity activity;

	TypesResponseHandler(LotteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		activity.parseTypes(response.getJSONArray("data"));
	}

	@Override
	public void onError(String message) {
		activity.showMessage(message);
	}
}
