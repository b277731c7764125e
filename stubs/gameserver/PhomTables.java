package gameserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The game-server stand-in's tables in play: who is at a lobby table and in which of its seats, chat,
 * gifts and money, and a plain Phom round. The round knows only what lets the client run: the ready
 * players and the owner start it, a shuffled deck deals 9 cards each (10 to the owner, who discards
 * first), each turn draws from the deck or takes the previous player's last discard and then
 * discards; a player may show (lay down) or surrender. When all have, the deck runs out, or fewer than
 * two players stay seated, the lowest sum of ranks wins (1) and takes the table's bet (its lobby level)
 * from each of the others, who lose (-1) or, by surrender, burn (-2). Every change goes to
 * the table's other clients as a GAME push of the table state that the mover gets as reply.
 */
final class PhomTables {
	static final int SEATS = 4;
	static final long TURN_MILLIS = 20000;
	/** How long a dropped player keeps their seat and round to rejoin: a few seconds more than the table's 4 s check. */
	static final long REJOIN_GRACE_MILLIS = 7000;
	static final Object[][] GIFTS = {{1, "Rose", 500}, {2, "Beer", 1000}, {3, "Cake", 2000}};

	static final class Table {
		final String id;
		final String game;
		final LobbyTables.Table listed;
		final List<GameServer.Client> members = new ArrayList<GameServer.Client>();
		final GameServer.Client[] seats = new GameServer.Client[SEATS];
		final Set<String> ready = new HashSet<String>();
		final Map<String, List<Integer>> hands = new HashMap<String, List<Integer>>();
		final Map<String, List<Integer>> discards = new HashMap<String, List<Integer>>();
		final Map<String, String> done = new HashMap<String, String>();
		final Map<String, Integer> results = new HashMap<String, Integer>();
		final List<Integer> deck = new ArrayList<Integer>();
		String owner = "";
		boolean playing;
		int turn = -1;
		String phase = "";
		JSONObject event;

		Table(LobbyTables.Table listed) {
			this.id = listed.id;
			this.game = listed.rule;
			this.listed = listed;
		}

		int seatOf(GameServer.Client client) {
			for (int i = 0; i < SEATS; i++)
				if (seats[i] == client)
					return i;
			return -1;
		}
	}

	final GameServer server;
	final Map<String, Table> tables = new HashMap<String, Table>();
	final Map<GameServer.Client, Table> at = new HashMap<GameServer.Client, Table>();
	final LobbyTables lobby;

	PhomTables(GameServer server, LobbyTables lobby) {
		this.server = server;
		this.lobby = lobby;
		lobby.phom = this;
	}

	static void register(GameServer s, LobbyTables lobby) {
		PhomTables t = new PhomTables(s, lobby);
		s.on("JOIN_TABLE", t::join);
		s.on("LEAVE_ROOM", t::leaveRoom);
		s.on("LEAVE", t::leaveRoom);
		s.on("STAND_UP", t::standUp);
		s.on("KICK", t::kick);
		s.on("READY", (c, d) -> t.ready(c, true));
		s.on("UNREADY", (c, d) -> t.ready(c, false));
		s.on("START", t::start);
		s.on("DRAW", t::draw);
		s.on("TAKE", t::take);
		s.on("DISCARD", t::discard);
		s.on("SHOW", (c, d) -> t.finish(c, "Shown"));
		s.on("SURRENDER", (c, d) -> t.finish(c, "Out"));
		s.on("CONTINUE", t::proceed);
		s.on("CHAT", t::chat);
		s.on("USER_INFO", (c, d) -> t.user(d.getString("userid")).toJson());
		s.on("GIFT_LIST", t::giftList);
		s.on("SEND_GIFT", t::sendGift);
		s.on("BUY_CHIP", (c, d) -> new JSONObject().put("money", c.user.money += 10000));
	}

	GameServer.User user(String id) throws GameServer.Refusal {
		GameServer.User user = server.users.get(id);
		if (user == null)
			throw new GameServer.Refusal(2, "No such player: " + id);
		return user;
	}

	Table table(GameServer.Client client) throws GameServer.Refusal {
		Table table = at.get(client);
		if (table == null)
			throw new GameServer.Refusal(3, "Not at a table");
		return table;
	}

	int seated(String id) {
		int seated = 0;
		if (tables.containsKey(id))
			for (GameServer.Client c : tables.get(id).seats)
				if (c != null)
					seated++;
		return seated;
	}

	/**
	 * Joins the lobby's table (made on first use), at the given seat if it is 0 or more; with flag 1 (a
	 * rejoin), back on the seat that the user's earlier connection had.
	 */
	Object join(GameServer.Client c, JSONObject d) throws Exception {
		String id = d.getString("tableid");
		Table table = tables.get(id);
		if (table == null)
			tables.put(id, table = new Table(lobby.find(d.getString("gameid"), id)));
		if (at.get(c) != table) {
			if (at.containsKey(c))
				leaveRoom(c, d);
			table.members.add(c);
			at.put(c, table);
		}
		c.push("TABLE_STATUS", new JSONObject().put("ok", new JSONArray().put(1).put("Table " + id)));
		if (d.optInt("flag") == 1)
			for (int i = 0; i < SEATS; i++)
				if (table.seats[i] != null && table.seats[i].user == c.user)
					table.seats[i] = c;
		int seat = d.optInt("seat", -1);
		if (seat >= 0 && table.seatOf(c) < 0) {
			if (seat >= table.listed.max || table.seats[seat] != null)
				throw new GameServer.Refusal(4, "That seat is taken");
			table.seats[seat] = c;
			if (table.owner.isEmpty())
				table.owner = c.user.id;
			lobby.push(table.listed);
		}
		return changed(table, c, null);
	}

	Object leaveRoom(GameServer.Client c, JSONObject d) throws Exception {
		Table table = table(c);
		unseat(table, c);
		table.members.remove(c);
		at.remove(c);
		changed(table, c, null);
		return new JSONObject().put("money", c.user.money);
	}

	Object standUp(GameServer.Client c, JSONObject d) throws Exception {
		Table table = table(c);
		unseat(table, c);
		return changed(table, c, null);
	}

	Object kick(GameServer.Client c, JSONObject d) throws Exception {
		Table table = table(c);
		if (!table.owner.equals(c.user.id) || table.playing)
			throw new GameServer.Refusal(6, "Only the owner may kick, between rounds");
		for (GameServer.Client seated : table.seats)
			if (seated != null && seated.user.id.equals(d.getString("userid")))
				unseat(table, seated);
		return changed(table, c, null);
	}

	void unseat(Table table, GameServer.Client c) throws Exception {
		int seat = table.seatOf(c);
		if (seat < 0)
			return;
		if (table.playing && table.hands.containsKey(c.user.id) && !table.done.containsKey(c.user.id))
			finish(c, "Out");
		table.seats[seat] = null;
		int players = 0;
		for (GameServer.Client other : table.seats)
			if (other != null && table.hands.containsKey(other.user.id))
				players++;
		if (table.playing && players < 2)
			end(table, c, null);
		table.ready.remove(c.user.id);
		table.results.remove(c.user.id);
		if (table.owner.equals(c.user.id)) {
			table.owner = "";
			for (GameServer.Client other : table.seats)
				if (other != null && table.owner.isEmpty())
					table.owner = other.user.id;
		}
		lobby.push(table.listed);
	}

	/** Marks the seated player (not) ready; the others hear it as a status push. */
	Object ready(GameServer.Client c, boolean ready) throws Exception {
		Table table = table(c);
		if (table.seatOf(c) < 0 || table.playing)
			throw new GameServer.Refusal(7, "Not seated between rounds");
		if (ready)
			table.ready.add(c.user.id);
		else
			table.ready.remove(c.user.id);
		for (GameServer.Client member : table.members)
			if (member != c)
				member.push("PLAYER_UPDATE", new JSONObject().put("ok", new JSONArray().put(0).put(table.id).put(c.user.id)
						.put(c.user.name).put(c.user.money).put(status(table, c.user.id))));
		return state(table, c);
	}

	Object start(GameServer.Client c, JSONObject d) throws Exception {
		Table table = table(c);
		int players = 0;
		for (GameServer.Client seated : table.seats)
			if (seated != null) {
				players++;
				if (seated != c && !table.ready.contains(seated.user.id))
					throw new GameServer.Refusal(8, "Not everyone is ready");
			}
		if (!table.owner.equals(c.user.id) || table.playing || players < 2)
			throw new GameServer.Refusal(8, "Only the owner starts, with two players or more");
		table.deck.clear();
		for (int card = 0; card < 52; card++)
			table.deck.add(card);
		Collections.shuffle(table.deck);
		table.hands.clear();
		table.discards.clear();
		table.done.clear();
		table.results.clear();
		for (GameServer.Client seated : table.seats)
			if (seated != null) {
				List<Integer> hand = new ArrayList<Integer>(table.deck.subList(0, seated == c ? 10 : 9));
				table.deck.subList(0, hand.size()).clear();
				table.hands.put(seated.user.id, hand);
				table.discards.put(seated.user.id, new ArrayList<Integer>());
			}
		table.playing = true;
		table.turn = table.seatOf(c);
		table.phase = "discard";
		return changed(table, c, new JSONObject().put("type", "DEAL").put("userid", c.user.id));
	}

	/** The table of the player to move in the given phase. */
	Table turn(GameServer.Client c, String phase) throws Exception {
		Table table = table(c);
		if (!table.playing || table.seats[table.turn] != c || !table.phase.equals(phase))
			throw new GameServer.Refusal(9, "Not your turn to " + phase);
		return table;
	}

	Object draw(GameServer.Client c, JSONObject d) throws Exception {
		Table table = turn(c, "draw");
		int card = table.deck.remove(0);
		table.hands.get(c.user.id).add(card);
		table.phase = "discard";
		return changed(table, c, new JSONObject().put("type", "DRAW").put("userid", c.user.id).put("card", card).put("hidden", true));
	}

	Object take(GameServer.Client c, JSONObject d) throws Exception {
		Table table = turn(c, "draw");
		int seat = table.turn;
		do
			seat = (seat + SEATS - 1) % SEATS;
		while (table.seats[seat] == null || !table.hands.containsKey(table.seats[seat].user.id));
		List<Integer> discards = table.discards.get(table.seats[seat].user.id);
		if (discards.isEmpty())
			throw new GameServer.Refusal(10, "Nothing to take");
		int card = discards.remove(discards.size() - 1);
		table.hands.get(c.user.id).add(card);
		table.phase = "discard";
		return changed(table, c, new JSONObject().put("type", "TAKE").put("userid", c.user.id).put("card", card)
				.put("from", table.seats[seat].user.id));
	}

	Object discard(GameServer.Client c, JSONObject d) throws Exception {
		Table table = turn(c, "discard");
		Integer card = d.getInt("card");
		if (!table.hands.get(c.user.id).remove(card))
			throw new GameServer.Refusal(11, "Not in your hand");
		table.discards.get(c.user.id).add(card);
		JSONObject event = new JSONObject().put("type", "DISCARD").put("userid", c.user.id).put("card", card);
		if (table.deck.isEmpty())
			return end(table, c, event);
		next(table);
		return changed(table, c, event);
	}

	/** Shows or surrenders: the player's round is over, and the turn moves on only if it was theirs. */
	Object finish(GameServer.Client c, String how) throws Exception {
		Table table = table(c);
		if (!table.playing || !table.hands.containsKey(c.user.id) || table.done.containsKey(c.user.id))
			throw new GameServer.Refusal(12, "Not in the round");
		table.done.put(c.user.id, how);
		JSONObject event = new JSONObject().put("type", how.equals("Out") ? "SURRENDER" : "SHOW").put("userid", c.user.id);
		if (table.done.size() == table.hands.size() || table.seats[table.turn] == c && !next(table))
			return end(table, c, event);
		return changed(table, c, event);
	}

	/** Moves the turn to the next player still in the round; false when there is none. */
	boolean next(Table table) {
		for (int i = 1; i <= SEATS; i++) {
			GameServer.Client seated = table.seats[(table.turn + i) % SEATS];
			if (seated != null && table.hands.containsKey(seated.user.id) && !table.done.containsKey(seated.user.id)) {
				table.turn = (table.turn + i) % SEATS;
				table.phase = "draw";
				return true;
			}
		}
		return false;
	}

	Object end(Table table, GameServer.Client c, JSONObject event) throws Exception {
		String winner = null;
		int best = Integer.MAX_VALUE;
		for (Map.Entry<String, List<Integer>> hand : table.hands.entrySet()) {
			int points = 0;
			for (int card : hand.getValue())
				points += card % 13 + 1;
			if (!"Out".equals(table.done.get(hand.getKey())) && points < best) {
				best = points;
				winner = hand.getKey();
			}
		}
		long bet = Long.parseLong(table.listed.blind.replace("K", "000"));
		for (String id : table.hands.keySet()) {
			table.results.put(id, "Out".equals(table.done.get(id)) ? -2 : id.equals(winner) ? 1 : -1);
			if (winner != null && !id.equals(winner)) {
				user(id).money -= bet;
				user(winner).money += bet;
			}
		}
		table.playing = false;
		table.turn = -1;
		table.phase = "";
		table.ready.clear();
		table.done.clear();
		table.hands.clear();
		changed(table, c, event);
		return changed(table, c, new JSONObject().put("type", "RESULT"));
	}

	Object proceed(GameServer.Client c, JSONObject d) throws Exception {
		Table table = table(c);
		table.results.remove(c.user.id);
		return changed(table, c, new JSONObject().put("type", "CONTINUE").put("userid", c.user.id));
	}

	Object chat(GameServer.Client c, JSONObject d) throws Exception {
		for (GameServer.Client member : table(c).members)
			if (member != c)
				member.push("CHAT", new JSONObject().put("userid", c.user.id).put("msg", d.getString("msg")));
		return new JSONObject();
	}

	Object giftList(GameServer.Client c, JSONObject d) throws Exception {
		JSONArray list = new JSONArray();
		for (Object[] gift : GIFTS)
			list.put(new JSONObject().put("id", gift[0]).put("name", gift[1]).put("price", gift[2]).put("url", "gift/" + gift[0]));
		return list;
	}

	/** Pays for the gift once per receiver; everyone at the table sees it given. */
	Object sendGift(GameServer.Client c, JSONObject d) throws Exception {
		Object[] gift = GIFTS[d.getInt("giftid") - 1];
		JSONArray to = d.getJSONArray("to");
		long price = (Integer) gift[2] * (long) to.length();
		if (price > c.user.money)
			throw new GameServer.Refusal(5, "Not enough money for the gift");
		c.user.money -= price;
		JSONObject push = new JSONObject().put("from", c.user.toJson()).put("to", to).put("url", "gift/" + gift[0])
				.put("url_large", "gift/large/" + gift[0]);
		for (GameServer.Client member : table(c).members)
			member.push("SEND_GIFT", new JSONObject(push.toString()));
		return new JSONObject().put("money", c.user.money);
	}

	String status(Table table, String userId) {
		String done = table.done.get(userId);
		return done != null ? done : table.ready.contains(userId) ? "Ready" : "";
	}

	/** Sends the table's new state, with the move that led to it, to its other clients; the mover's is returned. */
	JSONObject changed(Table table, GameServer.Client mover, JSONObject event) throws Exception {
		table.event = event;
		for (GameServer.Client member : new ArrayList<GameServer.Client>(table.members))
			if (!server.clients.contains(member) && System.currentTimeMillis() - member.droppedAt > REJOIN_GRACE_MILLIS) {
				unseat(table, member);
				table.members.remove(member);
				at.remove(member);
			}
		for (GameServer.Client member : table.members)
			if (member != mover)
				member.push("GAME", new JSONObject().put("ok", state(table, member)));
		return state(table, mover);
	}

	JSONObject state(Table table, GameServer.Client viewer) throws Exception {
		JSONArray players = new JSONArray();
		for (int i = 0; i < SEATS; i++) {
			GameServer.Client seated = table.seats[i];
			if (seated == null)
				continue;
			String id = seated.user.id;
			List<Integer> hand = table.hands.get(id);
			JSONObject player = seated.user.toJson().put("seat", i).put("status", status(table, id))
					.put("ready", table.ready.contains(id)).put("count", hand == null ? 0 : hand.size());
			if (table.results.containsKey(id))
				player.put("result", table.results.get(id));
			if (table.playing)
				player.put("discards", new JSONArray(table.discards.get(id)));
			players.put(player);
		}
		JSONObject state = new JSONObject().put("tableid", table.id).put("gameid", table.game).put("max", table.listed.max)
				.put("playing", table.playing).put("owner", table.owner).put("phase", table.phase).put("timeout", TURN_MILLIS)
				.put("turn", table.turn < 0 || table.seats[table.turn] == null ? "" : table.seats[table.turn].user.id)
				.put("players", players);
		List<Integer> hand = table.hands.get(viewer.user.id);
		if (hand != null)
			state.put("hand", new JSONArray(hand));
		if (table.event != null) {
			JSONObject event = new JSONObject(table.event.toString());
			if (event.optBoolean("hidden") && !viewer.user.id.equals(event.optString("userid")))
				event.put("card", -1);
			state.put("event", event);
		}
		return state;
	}
}
