/*
 * Parses a match rates reply into four BetGroup fields of MatchActivity, read from the keys
 * handicap, overunder, threeway and score. Only after all four are set does it post a
 * MatchViewsUpdater to the UI thread. An error reply goes to handleError with 0.
 */
package com.ixnevan.games.football2014;

import com.ixnevan.network.api.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the match's bet groups on the screen, then fills it on the UI thread. */
final class MatchRatesHandler implements ApiResponseHandler {
	final MatchActivity activity;

	MatchRatesHandler(MatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		activity.handicapGroup = BetGroup.from(response, "handicap");
		activity.overUnderGroup = BetGroup.from(response, "overunder");
		activity.threeWayGroup = BetGroup.from(response, "threeway");
		activity.scoreGroup = BetGroup.from(response, "score");
		activity.runOnUiThread(new MatchViewsUpdater(activity));
	}

	@Override
	public void onError(String message) {
		activity.handleError(message, 0);
	}
}
