package gameserver;

import gameserver.GameServer.Client;
import gameserver.GameServer.Refusal;
import gameserver.GameServer.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The game-server stand-in's friends (part of the host stand-in, see GameServer): who is whose
 * friend, their online and playing states, invites to a table, chips and gifts sent to a friend,
 * and the contacts a user imports. Friendship is mutual and made by ADD_FRIEND; a friend is online
 * while a client is logged in as them, and playing from their JOIN_TABLE until their LEAVE_ROOM.
 * A change of state pushes FRIEND_LIST to the friends who asked for a list.
 */
public final class FriendServer {
	static final long CHIP_AMOUNT = 1000;
	static final long GIFT_PRICE = 500;
	private static final Map<GameServer, FriendServer> servers = Collections.synchronizedMap(new WeakHashMap<GameServer, FriendServer>());

	final GameServer server;
	final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
	/** The ids of the users playing at a table. */
	public final Set<String> playing = new HashSet<String>();
	/** What each user imported, and who sent each user a gift. */
	public final Map<String, JSONArray> contacts = new HashMap<String, JSONArray>();
	public final Map<String, List<String>> gifts = new HashMap<String, List<String>>();
	/** Each client's last FRIEND_LIST request. */
	final Map<Client, JSONObject> asked = new WeakHashMap<Client, JSONObject>();

	private FriendServer(GameServer server) {
		this.server = server;
	}

	static void register(GameServer s) {
		FriendServer friendServer = new FriendServer(s);
		servers.put(s, friendServer);
		s.on("FRIEND_LIST", friendServer::list);
		s.on("ADD_FRIEND", friendServer::add);
		s.on("INVITE", friendServer::invite);
		s.on("SEND_CHIP", (client, data) -> friendServer.send(client, data, false));
		s.on("GIFT_FRIEND", (client, data) -> friendServer.send(client, data, true));
		s.on("IMPORT_CONTACTS", friendServer::importContacts);
		GameServer.Action login = s.action("LOGIN"), join = s.action("JOIN_TABLE"), leave = s.action("LEAVE_ROOM");
		s.on("LOGIN", (client, data) -> friendServer.changed(client, login.run(client, data)));
		s.on("JOIN_TABLE", (client, data) -> {
			Object ok = join.run(client, data);
			friendServer.playing.add(client.user.id);
			return friendServer.changed(client, ok);
		});
		s.on("LEAVE_ROOM", (client, data) -> {
			friendServer.playing.remove(client.user.id);
			return friendServer.changed(client, leave.run(client, data));
		});
	}

	public static FriendServer of(GameServer s) {
		return servers.get(s);
	}

	/** {"name": part of a name, "online": 0 for online friends only, "limit": n}: the friends. */
	Object list(Client client, JSONObject data) throws Exception {
		String name = data.optString("name").toLowerCase();
		boolean onlineOnly = data.optInt("online", 1) == 0;
		asked.put(client, data);
		JSONArray list = new JSONArray();
		for (String id : friendsOf(client.user)) {
			User friend = server.users.get(id);
			boolean online = online(id);
			if ((online || !onlineOnly) && friend.name.toLowerCase().contains(name) && list.length() < data.optInt("limit", 100))
				list.put(friend.toJson().put("online", online).put("playing", online && playing.contains(id)));
		}
		return list;
	}

	/** {"userid"}: the two users become friends. */
	Object add(Client client, JSONObject data) throws Exception {
		User other = server.users.get(data.optString("userid"));
		if (other == null || other == client.user)
			throw new Refusal(404, "No such user: " + data.optString("userid"));
		friendsOf(client.user).add(other.id);
		friendsOf(other).add(client.user.id);
		return changed(client, other.toJson());
	}

	/** Pushes each friend of the client's user who asked for a list that list again; returns ok. */
	Object changed(Client client, Object ok) {
		synchronized (server) {
			for (Client other : server.clients)
				try {
					if (client.user != null && asked.containsKey(other) && friendsOf(client.user).contains(other.user.id))
						other.push("FRIEND_LIST", new JSONObject().put("ok", list(other, asked.get(other))));
				} catch (Exception e) {
				}
		}
		return ok;
	}

	/** {"to", "position"}: the online friend gets an INVITE push naming the user and the seat. */
	Object invite(Client client, JSONObject data) throws Exception {
		User to = friend(client, data.optString("to"));
		if (!online(to.id))
			throw new Refusal(410, to.name + " is offline");
		for (Client other : server.clients)
			if (other.user == to)
				other.push("INVITE", new JSONObject().put("from", client.user.toJson()).put("position", data.optInt("position")));
		return new JSONObject().put("msg", "Invited " + to.name);
	}

	/** {"to"}: moves CHIP_AMOUNT chips to the friend, or pays GIFT_PRICE for a gift to them. */
	Object send(Client client, JSONObject data, boolean gift) throws Exception {
		User to = friend(client, data.optString("to"));
		long cost = gift ? GIFT_PRICE : CHIP_AMOUNT;
		if (client.user.money < cost)
			throw new Refusal(402, "Not enough chips");
		client.user.money -= cost;
		if (gift)
			gifts.computeIfAbsent(to.id, id -> new ArrayList<String>()).add(client.user.id);
		else
			to.money += cost;
		return new JSONObject().put("money", client.user.money)
				.put("msg", (gift ? "Sent a gift to " : "Sent " + cost + " chips to ") + to.name);
	}

	/** {"contacts": [{"name", "phone"}]}: keeps the user's contacts. */
	Object importContacts(Client client, JSONObject data) throws Exception {
		JSONArray list = data.optJSONArray("contacts");
		contacts.put(client.user.id, list == null ? new JSONArray() : list);
		return new JSONObject().put("msg", "Imported " + contacts.get(client.user.id).length() + " contacts");
	}

	private Set<String> friendsOf(User user) {
		return friends.computeIfAbsent(user.id, id -> new LinkedHashSet<String>());
	}

	private User friend(Client client, String id) throws Refusal {
		if (!friendsOf(client.user).contains(id))
			throw new Refusal(403, "Not a friend: " + id);
		return server.users.get(id);
	}

	private boolean online(String id) {
		for (Client client : server.clients)
			if (client.user != null && client.user.id.equals(id))
				return true;
		return false;
	}
}
