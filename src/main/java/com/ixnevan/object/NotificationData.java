package com.ixnevan.object;

import org.json.JSONObject;

/** A notification: {"id", "type", "title", "content"}. */
public final class NotificationData {
	public final String title;
	public final String content;

	public NotificationData(JSONObject json) {
		title = json.optString("title");
		content = json.optString("content");
	}
}
