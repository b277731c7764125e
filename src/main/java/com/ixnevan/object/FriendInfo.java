package com.ixnevan.object;

import com.ixnevan.games.model.Friend;

import org.json.JSONArray;
import org.json.JSONObject;

/** A friend as the server describes it: {"userid", "username", "online", "playing"}. */
public final class FriendInfo extends Friend {
	public FriendInfo(JSONObject json) {
		super(json.optString("userid"), json.optString("username"),
				!json.optBoolean("online") ? OFFLINE : json.optBoolean("playing") ? PLAYING : ONLINE);
	}

	public static FriendInfo[] parse(JSONArray list) {
		FriendInfo[] friends = new FriendInfo[list.length()];
		for (int i = 0; i < friends.length; i++)
			friends[i] = new FriendInfo(list.optJSONObject(i));
		return friends;
	}
}
