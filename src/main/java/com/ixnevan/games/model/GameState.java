package com.ixnevan.games.model;

import com.ixnevan.games.action.GameAction;

import org.json.JSONArray;

/**
 * A table as the server sends it with the move that led to it. full: a whole table to build anew
 * (a join); else a change to the table shown. players: {userid, username, money, seat (server
 * index), status, ready, count (cards held), discards (in a round), result (after a round)}.
 */
public final class GameState extends GameAction {
	public String tableId = "";
	public String gameType = "";
	public boolean full;
	public int maxSeats;
	public boolean playing;
	public String owner = "";
	/** The player to move, and whether to draw or to discard; long milliseconds a turn. */
	public String turn = "";
	public String phase = "";
	public long timeout;
	public JSONArray players = new JSONArray();
	/** The own cards, when dealt or held. */
	public int[] hand = new int[0];
}
