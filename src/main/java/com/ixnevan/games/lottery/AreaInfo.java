package com.ixnevan.games.lottery;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A lottery area from the types reply: its id and the names of its districts (items); types are its bet types, loaded on the bet tab. */
final class AreaInfo {
	int areaId;
	final String[] items;
	JSONArray types = new JSONArray();

	AreaInfo(JSONObject json) throws JSONException {
		areaId = json.optInt("areaId");
		JSONArray districts = json.optJSONArray("items");
		items = districts == null ? null : new String[districts.length()];
		for (int index = 0; items != null && index < items.length; index++)
			items[index] = districts.getString(index);
	}
}
