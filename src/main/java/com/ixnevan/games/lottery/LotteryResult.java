/*
 * Parses one district's draw into parallel arrays: prizes[i] is a prize's name and numbers[i]
 * holds that prize's drawn numbers as strings. A missing key or a wrong type throws JSONException
 * from the constructor. The caller fills in date and areaId afterwards.
 */
package com.ixnevan.games.lottery;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One district's draw: {"name", "prizes": [{"name", "numbers": […]}, …]}; date and areaId come from the reply around it. */
public final class LotteryResult {
	public String date;
	public int areaId;
	public final String name;
	final String[] prizes;
	final String[][] numbers;

	LotteryResult(JSONObject json) throws JSONException {
		name = json.getString("name");
		JSONArray list = json.getJSONArray("prizes");
		prizes = new String[list.length()];
		numbers = new String[list.length()][];
		for (int index = 0; index < prizes.length; index++) {
			JSONObject prize = list.getJSONObject(index);
			prizes[index] = prize.getString("name");
			JSONArray drawn = prize.getJSONArray("numbers");
			numbers[index] = new String[drawn.length()];
			for (int number = 0; number < drawn.length(); number++)
				numbers[index][number] = drawn.getString(number);
		}
	}
}
