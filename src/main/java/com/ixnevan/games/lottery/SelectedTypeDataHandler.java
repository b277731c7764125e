package com.ixnevan.games.lottery;

import com.ixnevan.network.api.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** The bet types of an area picked on the bet tab; an area whose types reply hasn't come yet (null) lists nothing. */
final class SelectedTypeDataHandler implements ApiResponseHandler {
	final LotteryMainActivity activity;
	final AreaInfo area;

	SelectedTypeDataHandler(LotteryMainActivity activity, AreaInfo area) {
		this.activity = activity;
		this.area = area;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		if (area != null)
			new BetTypeDataHandler(activity, area).onSuccess(response);
	}

	@Override
	public void onError(String message) {
		activity.showMessage(message);
	}
}
