package com.ixnevan.object;

import org.json.JSONObject;

/** A notification: its title is shown. */
public final class NotificationData {
	public final String title;

	public NotificationData(JSONObject json) {
		title = json.optString("title");
	}
}
