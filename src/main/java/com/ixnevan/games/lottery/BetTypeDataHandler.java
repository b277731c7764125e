package com.ixnevan.games.lottery;

import com.ixnevan.network.api.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** An area's bet types, {"data": [{"id", "name", "limit", "range"}, …]}: kept in the area and listed. */
final class BetTypeDataHandler implements ApiResponseHandler {
	final LotteryMainActivity activity;
	final AreaInfo area;

	BetTypeDataHandler(LotteryMainActivity activity, AreaInfo area) {
		this.activity = activity;
		this.area = area;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		area.types = response.getJSONArray("data");
		activity.showType(area);
	}

	@Override
	public void onError(String message) {
		activity.showMessage(message);
	}
}
