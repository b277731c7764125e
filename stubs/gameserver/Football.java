package gameserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the game server's football API (a host), in memory: a few matches' bets, each in a
 * group (handicap, over/under, three-way, score) and open or closed, and the bets placed on them,
 * which take the user's money. A match it has no bets for answers no groups. Its matches join the game
 * list as "BONGDA" and their id, named by their three-way teams.
 */
final class Football {
	/** Match id, group key, group title, item name, detail, rate, open (1) or closed (0); an item's id is its row. */
	private static final String[][] ITEMS = {
		{"1", "handicap", "Handicap", "Brazil", "0.5:0", "1.95", "1"},
		{"1", "handicap", "Handicap", "Croatia", "0.5:0", "1.90", "1"},
		{"1", "overunder", "Over/Under", "Over", "2.5", "1.90", "1"},
		{"1", "overunder", "Over/Under", "Under", "2.5", "2.00", "0"},
		{"1", "threeway", "1X2", "Brazil", "", "1.55", "1"},
		{"1", "threeway", "1X2", "Draw", "", "3.80", "1"},
		{"1", "threeway", "1X2", "Croatia", "", "6.00", "1"},
		{"1", "score", "Correct score", "1-0", "", "6.50", "1"},
		{"1", "score", "Correct score", "1-1", "", "6.00", "1"},
		{"1", "score", "Correct score", "0-1", "", "15.00", "1"},
		{"1", "score", "Correct score", "2-1", "", "8.00", "1"},
		{"1", "score", "Correct score", "1-2", "", "21.00", "0"},
		{"2", "threeway", "1X2", "Mexico", "", "2.10", "1"},
		{"2", "threeway", "1X2", "Draw", "", "3.20", "1"},
		{"2", "threeway", "1X2", "Cameroon", "", "3.60", "1"},
	};

	private final GameServer server;
	private final List<JSONObject> bets = new ArrayList<JSONObject>();

	private Football(GameServer server) {
		this.server = server;
	}

	static void register(GameServer server) {
		Football football = new Football(server);
		server.onHttp("/apis/bongda/getrates", Football::rates);
		server.onHttp("/apis/bongda/playbet", football::bet);
		for (String[] row : ITEMS)
			if (row[1].equals("threeway") && !row[3].equals("Draw"))
				server.games.merge("BONGDA" + row[0], row[3], (home, away) -> home + " - " + away);
	}

	/** {"id_match"} gives {group key: {"title", "items": [{"id", "name", "detail", "rate", "available"}]}}. */
	static JSONObject rates(JSONObject body) throws Exception {
		JSONObject groups = new JSONObject();
		for (int id = 0; id < ITEMS.length; id++) {
			String[] row = ITEMS[id];
			if (!row[0].equals(body.optString("id_match")))
				continue;
			if (!groups.has(row[1]))
				groups.put(row[1], new JSONObject().put("title", row[2]).put("items", new JSONArray()));
			groups.getJSONObject(row[1]).getJSONArray("items").put(new JSONObject().put("id", String.valueOf(id))
					.put("name", row[3]).put("detail", row[4]).put("rate", row[5]).put("available", Integer.parseInt(row[6])));
		}
		return groups;
	}

	/** {"id_user", "id_match", "id_item", "money"} places the bet and gives {"message", "money" left}. */
	JSONObject bet(JSONObject body) throws Exception {
		GameServer.User user = server.users.get(body.optString("id_user"));
		int id = body.optInt("id_item", -1);
		long money = body.optLong("money");
		if (user == null)
			throw new GameServer.Refusal(401, "Log in first");
		if (id < 0 || id >= ITEMS.length || !ITEMS[id][0].equals(body.optString("id_match")) || ITEMS[id][6].equals("0"))
			throw new GameServer.Refusal(404, "This bet is closed");
		if (money <= 0 || money > user.money)
			throw new GameServer.Refusal(402, "Not enough money for a bet of " + money);
		user.money -= money;
		bets.add(new JSONObject().put("id_user", user.id).put("id_item", id).put("money", money));
		String[] item = ITEMS[id];
		return new JSONObject().put("money", user.money)
				.put("message", "Bet " + bets.size() + " placed: " + money + " on " + (item[3] + " " + item[4]).trim() + " at " + item[5]);
	}
}
