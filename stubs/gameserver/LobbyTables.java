package gameserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The game-server stand-in's lobby: each game's rules (its info), the tables of each rule by bet level
 * (seeded on first use; their seats are those of {@link PhomTables}) and the lobbies watching a rule.
 * A table list, a new table or a changed row, is pushed to the watching lobbies as
 * BLIND_PUSH {"blinds": {"gameid", "is_first_send", level: [[id, name, [seated, max], locked], …]}}.
 */
final class LobbyTables {
	static final String[] BLINDS = { "1K", "5K", "10K" };
	/** Each level's seeded tables: seats, locked (1). */
	static final int[][] SEEDS = { { 4, 0 }, { 4, 1 }, { 4, 0 }, { 2, 0 } };
	static final Map<String, String[][]> RULES = Map.of("PHOM",
			new String[][] { { "PHOM", "Phỏm" }, { "PHOM_NOSEND", "Phỏm không gửi" } });

	final class Table {
		final String id, rule, blind;
		final int max;
		final boolean locked;

		Table(String id, String rule, String blind, int max, boolean locked) {
			this.id = id;
			this.rule = rule;
			this.blind = blind;
			this.max = max;
			this.locked = locked;
		}

		JSONArray row() {
			return new JSONArray().put(id).put("Table " + id).put(new JSONArray().put(seated()).put(max)).put(locked);
		}

		int seated() {
			return phom == null ? 0 : phom.seated(id);
		}

		JSONArray reply() {
			return new JSONArray().put(rule).put(blind).put("Table " + id).put(id);
		}
	}

	final GameServer server;
	final Map<String, List<Table>> tables = new HashMap<String, List<Table>>();
	final Map<GameServer.Client, String> watching = new HashMap<GameServer.Client, String>();
	PhomTables phom;

	LobbyTables(GameServer server) {
		this.server = server;
	}

	static LobbyTables register(GameServer s) {
		LobbyTables lobby = new LobbyTables(s);
		s.on("GAME_INFO", lobby::gameInfo);
		s.on("TABLE_LIST", lobby::tableList);
		s.on("PLAY_NOW", lobby::playNow);
		s.on("CREATE_TABLE", lobby::createTable);
		return lobby;
	}

	/** The rules of the game that has the given game or rule id. */
	String[][] rules(String id) throws GameServer.Refusal {
		for (Map.Entry<String, String[][]> game : RULES.entrySet())
			for (String[] rule : game.getValue())
				if (rule[0].equals(id))
					return game.getValue();
		if (!server.games.containsKey(id))
			throw new GameServer.Refusal(2, "No such game: " + id);
		return new String[][] { { id, server.games.get(id) } };
	}

	List<Table> tables(String rule) throws GameServer.Refusal {
		rules(rule);
		List<Table> list = tables.get(rule);
		if (list == null) {
			tables.put(rule, list = new ArrayList<Table>());
			for (String blind : BLINDS)
				for (int[] seed : SEEDS)
					list.add(new Table(rule + "-" + (list.size() + 1), rule, blind, seed[0], seed[1] == 1));
		}
		return list;
	}

	Object gameInfo(GameServer.Client client, JSONObject data) throws Exception {
		JSONArray list = new JSONArray();
		for (String[] rule : rules(data.getString("gameid")))
			list.put(new JSONObject().put("id", rule[0]).put("name", rule[1]));
		return list;
	}

	/** The fields of a push of the rule's tables: of the level that filter names, or all when it is empty. */
	JSONObject blinds(String rule, String filter, boolean first) throws Exception {
		JSONObject blinds = new JSONObject().put("gameid", rule).put("is_first_send", first);
		for (Table table : tables(rule))
			if (filter.isEmpty() || filter.equals(table.blind)) {
				if (!blinds.has(table.blind))
					blinds.put(table.blind, new JSONArray());
				blinds.getJSONArray(table.blind).put(table.row());
			}
		return new JSONObject().put("blinds", blinds);
	}

	/** Watches the rule's tables and pushes them (of one level when the filter names it). */
	Object tableList(GameServer.Client client, JSONObject data) throws Exception {
		String rule = data.getString("gameid");
		watching.put(client, rule);
		client.push("BLIND_PUSH", blinds(rule, data.optString("filter"), true));
		return new JSONArray(BLINDS);
	}

	/** The open table of the level (any level when blind is empty) with most players, else a new one. */
	Object playNow(GameServer.Client client, JSONObject data) throws Exception {
		String blind = data.optString("blind");
		Table best = null;
		for (Table table : tables(data.getString("gameid")))
			if (!table.locked && table.seated() < table.max && (blind.isEmpty() || blind.equals(table.blind))
					&& (best == null || table.seated() > best.seated()))
				best = table;
		return best != null ? best.reply() : createTable(client, data);
	}

	Object createTable(GameServer.Client client, JSONObject data) throws Exception {
		String rule = data.getString("gameid");
		String blind = data.optString("blind").isEmpty() ? BLINDS[0] : data.getString("blind");
		List<Table> list = tables(rule);
		Table table = new Table(rule + "-" + (list.size() + 1), rule, blind, PhomTables.SEATS, false);
		list.add(table);
		push(table);
		return table.reply();
	}

	/** Pushes the level of the table to the lobbies watching its rule. */
	void push(Table table) throws Exception {
		for (Map.Entry<GameServer.Client, String> watcher : watching.entrySet())
			if (watcher.getValue().equals(table.rule) && server.clients.contains(watcher.getKey()))
				watcher.getKey().push("BLIND_PUSH", blinds(table.rule, table.blind, false));
	}

	Table find(String rule, String id) throws Exception {
		for (Table table : tables(rule))
			if (table.id.equals(id))
				return table;
		throw new GameServer.Refusal(3, "No such table: " + id);
	}
}
