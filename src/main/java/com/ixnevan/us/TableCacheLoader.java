package com.ixnevan.us;

import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the tables saved on the last pause (the bet levels in their saved order) off the UI thread,
 * then lets server pushes, the slider and the select button go on.
 */
final class TableCacheLoader extends Thread {
	final LobbyActivity_3_2_19 activity;
	final String cachedIds;
	final String cachedTables;

	TableCacheLoader(LobbyActivity_3_2_19 activity, String cachedIds, String cachedTables) {
		this.activity = activity;
		this.cachedIds = cachedIds;
		this.cachedTables = cachedTables;
	}

	@Override
	public void run() {
		try {
			JSONArray ids = new JSONArray(cachedIds);
			JSONObject tables = new JSONObject(cachedTables);
			JSONObject push = new JSONObject().put("gameid", activity.gameItem.getGameId());
			for (int i = 0; i < ids.length(); i++)
				if (tables.has(ids.getString(i)))
					push.put(ids.getString(i), tables.get(ids.getString(i)));
			activity.onPushData(push, "cache");
		} catch (JSONException e) {
			Logger.error("TableCacheLoader", cachedTables, e);
		}
		synchronized (LobbyActivity_3_2_19.blindCachePrefix) {
			LobbyActivity_3_2_19.clearCacheLoading(activity);
			LobbyActivity_3_2_19.blindCachePrefix.notifyAll();
		}
		activity.handler.post(new RoomListDelayTask(activity));
	}
}
