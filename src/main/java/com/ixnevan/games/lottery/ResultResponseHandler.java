/*
 * Hides the progress indicator after every results request. It then hands a successful reply to
 * handleResponse, or shows the error message.
 */
package com.ixnevan.games.lottery;

import com.ixnevan.network.api.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class ResultResponseHandler implements ApiResponseHandler {
	final LotteryMainActivity activity;

	ResultResponseHandler(LotteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		activity.showProgress(false);
		activity.handleResponse(response);
	}

	@Override
	public void onError(String message) {
		activity.showProgress(false);
		activity.showMessage(message);
	}
}
