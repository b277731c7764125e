/*
 * Copies the table fields of a server JSON object into a new GameState marked with the given full
 * flag. Absent fields take optX defaults, for example 4 for max seats. The optional event object
 * fills the move fields that GameState inherits.
 */
package com.ixnevan.games.model;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads a table state (see GameState) from the server's JSON; null when there is none. */
public final class GameStateParser {
	private GameStateParser() {
	}

	public static GameState parse(JSONObject json, boolean full, String gameType) {
		if (json == null)
			return null;
		GameState state = new GameState();
		state.full = full;
		state.maxSeats = json.optInt("max", 4);
		state.playing = json.optBoolean("playing");
		state.owner = json.optString("owner");
		state.turn = json.optString("turn");
		state.phase = json.optString("phase");
		state.timeout = json.optLong("timeout");
		JSONArray players = json.optJSONArray("players");
		// An absent array keeps GameState's empty default, so callers can loop over players and
		// hand without null checks.
		if (players != null)
			state.players = players;
		JSONArray hand = json.optJSONArray("hand");
		if (hand != null) {
			state.hand = new int[hand.length()];
			for (int i = 0; i < state.hand.length; i++)
				state.hand[i] = hand.optInt(i);
		}
		JSONObject move = json.optJSONObject("event");
		if (move != null) {
			state.type = move.optString("type");
			state.userId = move.optString("userid");
			// A move without a card gives -1.
			state.card = move.optInt("card", -1);
			state.from = move.optString("from");
		}
		return state;
	}
}
