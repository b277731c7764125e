package com.ixnevan.games.football2014;

import java.io.Serializable;

import org.json.JSONObject;

/** One bet of a group as the API gives it: {"id", "name", "detail", "rate", "available"}. */
public final class BetItem implements Serializable {
	private static final long serialVersionUID = 1L;

	final String id;
	final String name;
	final String detail;
	final String rate;
	/** Zero when the bet is closed. */
	final int available;

	BetItem(JSONObject json) {
		id = json.optString("id");
		name = json.optString("name");
		detail = json.optString("detail");
		rate = json.optString("rate");
		available = json.optInt("available");
	}
}
