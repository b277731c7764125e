package com.ixnevan.network.message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line from the server: a reply, carrying its request's id, or a push. A reply holds its result
 * under "ok", or, with status 1, its error under "error"; a push holds its fields beside "action".
 */
public final class ServerMessage {
	public final JSONObject data;
	public final String action;
	public final String source;
	public final int status;
	public final int code;

	public ServerMessage(JSONObject data) {
		this.data = data;
		action = data.optString("action");
		source = data.optString("source");
		status = data.optInt("status");
		code = data.optInt("code");
	}

	public JSONObject getJson(String key) throws JSONException {
		return data.getJSONObject(key);
	}

	public JSONArray getJsonArray(String key) throws JSONException {
		return data.getJSONArray(key);
	}

	public JSONArray getArray(String key) throws JSONException {
		return getJsonArray(key);
	}

	public String getString(String key) throws JSONException {
		return data.getString(key);
	}

	public int getInt(String key) throws JSONException {
		return data.getInt(key);
	}

	@Override
	public String toString() {
		return data.toString();
	}
}
