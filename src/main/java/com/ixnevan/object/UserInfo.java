package com.ixnevan.object;

import org.json.JSONObject;

/** A user as the server describes it: {"userid", "username", "money", "vip"}. */
public final class UserInfo {
	public final String userId;
	public final String username;
	public long money;
	public final boolean vip;
	/** The lobby's table filter. */
	public String tableFilter = "";

	public UserInfo(JSONObject json) {
		userId = json.optString("userid");
		username = json.optString("username");
		money = json.optLong("money");
		vip = json.optBoolean("vip");
	}
}
