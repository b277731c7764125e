package com.ixnevan.games.football2014;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A match's group of bets (handicap, over/under, three-way or score): {"title", "items": […]}. */
public final class BetGroup {
	final String title;
	final BetItem[] items;

	BetGroup(JSONObject json) throws JSONException {
		title = json.optString("title");
		JSONArray list = json.getJSONArray("items");
		items = new BetItem[list.length()];
		for (int i = 0; i < items.length; i++)
			items[i] = new BetItem(list.getJSONObject(i));
	}

	/** The group under that key of the reply, or null when the match has none. */
	static BetGroup from(JSONObject reply, String kind) throws JSONException {
		JSONObject json = reply.optJSONObject(kind);
		return json == null ? null : new BetGroup(json);
	}
}
