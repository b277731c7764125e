package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the game server, a host this project can't have; no real game server, it keeps its
 * state in memory and only the rules that let the client run. It listens on this machine only:
 * - TCP, one JSON object a line. A request {"id":n,"action":A,"data":…} gets the reply
 *   {"id":n,"action":A,"status":0,"code":0,"ok":…}, or status 1 with "code" and "error". A push
 *   ({@link Client#push}) has no id.
 * - HTTP (the JDK's HttpServer): a JSON object POSTed to a path gets a JSON object back.
 * Start it with main(tcpPort, httpPort) (defaults 8300, 8301), or in-process with new GameServer(0, 0)
 * on free ports ({@link #port()}, {@link #httpPort()}) and {@link #close()}.
 * Each area adds its actions in its own class of this package, with a static register(GameServer)
 * calling {@link #on} and {@link #onHttp}, and one line calling it in the constructor. Actions run one
 * at a time, holding this server's lock.
 */
public final class GameServer implements Closeable {
	public static final int UNKNOWN_ACTION = 404;

	/** Answers a request; what it returns is the reply's "ok". */
	public interface Action {
		Object run(Client client, JSONObject data) throws Exception;
	}

	/** Answers an HTTP call. */
	public interface Api {
		JSONObject run(JSONObject body) throws Exception;
	}

	/** Thrown by an action: the error reply's code and message. */
	public static final class Refusal extends Exception {
		final int code;

		public Refusal(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	public static final class User {
		public final String id;
		public final String name;
		public long money;

		User(String id, String name, long money) {
			this.id = id;
			this.name = name;
			this.money = money;
		}

		public JSONObject toJson() throws Exception {
			return new JSONObject().put("userid", id).put("username", name).put("money", money);
		}
	}

	/** One connected client; user is null until it logs in. */
	public final class Client extends Thread {
		public final Socket socket;
		final Writer out;
		public User user;
		long droppedAt;

		Client(Socket socket) throws IOException {
			this.socket = socket;
			out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			setDaemon(true);
		}

		public void push(String action, JSONObject fields) throws Exception {
			if (!socket.isClosed())
				send(fields.put("action", action));
		}

		synchronized void send(JSONObject line) throws IOException {
			out.write(line + "\n");
			out.flush();
		}

		@Override
		public void run() {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;)
					send(answer(this, new JSONObject(line)));
			} catch (Exception e) {
				if (!socket.isClosed())
					e.printStackTrace();
			} finally {
				droppedAt = System.currentTimeMillis();
				clients.remove(this);
				close(socket);
				FriendServer.of(GameServer.this).changed(this, null);
			}
		}
	}

	public final Map<String, User> users = new LinkedHashMap<String, User>();
	/** Game ids and names, in the order the home screen lists them. */
	public final Map<String, String> games = new LinkedHashMap<String, String>();
	public final List<Client> clients = new CopyOnWriteArrayList<Client>();
	private final Map<String, Action> actions = new HashMap<String, Action>();
	private final Map<String, Api> apis = new HashMap<String, Api>();
	private final ServerSocket serverSocket;
	private final HttpServer httpServer;

	public GameServer(int port, int httpPort) throws IOException {
		games.put("PHOM", "Phỏm");
		games.put("XOSO", "Xổ số");
		on("LOGIN", this::login);
		on("GAME_LIST", this::gameList);
		// Areas register their actions here, one line each.
		Football.register(this);
		Lottery.register(this);
		PhomTables.register(this, LobbyTables.register(this));
		FriendServer.register(this);

		InetAddress loopback = InetAddress.getLoopbackAddress();
		serverSocket = new ServerSocket(port, 50, loopback);
		httpServer = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
		httpServer.createContext("/", this::serveHttp);
		httpServer.start();
		Thread acceptor = new Thread(this::accept, "GameServer");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public static void main(String[] args) throws IOException {
		GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8300,
				args.length > 1 ? Integer.parseInt(args[1]) : 8301);
		System.out.println("Game server stand-in on 127.0.0.1:" + server.port() + ", API on http://127.0.0.1:" + server.httpPort());
	}

	public void on(String action, Action handler) {
		actions.put(action, handler);
	}

	/** The action registered under the name, or null. */
	public Action action(String name) {
		return actions.get(name);
	}

	public void onHttp(String path, Api handler) {
		apis.put(path, handler);
	}

	public int port() {
		return serverSocket.getLocalPort();
	}

	public int httpPort() {
		return httpServer.getAddress().getPort();
	}

	/** Pushes to every logged-in client. */
	public void pushAll(String action, JSONObject fields) throws Exception {
		for (Client client : clients)
			if (client.user != null)
				client.push(action, new JSONObject(fields.toString()));
	}

	@Override
	public void close() {
		httpServer.stop(0);
		close(serverSocket);
		for (Client client : clients)
			close(client.socket);
	}

	/** The user of the id given, else a new guest. */
	Object login(Client client, JSONObject data) throws Exception {
		client.user = users.get(data.optString("userid"));
		if (client.user == null) {
			int number = users.size() + 1;
			client.user = new User("guest" + number, "Guest " + number, 50000);
			users.put(client.user.id, client.user);
		}
		return client.user.toJson();
	}

	Object gameList(Client client, JSONObject data) throws Exception {
		JSONArray list = new JSONArray();
		for (Map.Entry<String, String> game : games.entrySet())
			list.put(new JSONObject().put("id", game.getKey()).put("name", game.getValue()).put("icon", game.getKey().toLowerCase()));
		return list;
	}

	synchronized JSONObject answer(Client client, JSONObject request) throws Exception {
		String action = request.optString("action");
		JSONObject reply = new JSONObject().put("id", request.opt("id")).put("action", action);
		Action handler = actions.get(action);
		try {
			if (handler == null)
				throw new Refusal(UNKNOWN_ACTION, "Unknown action: " + action);
			JSONObject data = request.optJSONObject("data");
			Object ok = handler.run(client, data == null ? new JSONObject() : data);
			return reply.put("status", 0).put("code", 0).put("ok", ok == null ? JSONObject.NULL : ok);
		} catch (Refusal refusal) {
			return reply.put("status", 1).put("code", refusal.code).put("error", refusal.getMessage());
		}
	}

	private void accept() {
		try {
			while (true) {
				Client client = new Client(serverSocket.accept());
				clients.add(client);
				client.start();
			}
		} catch (IOException e) {
			if (!serverSocket.isClosed())
				e.printStackTrace();
		}
	}

	private void serveHttp(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Api api = apis.get(path);
		int status = api == null ? 404 : 200;
		JSONObject reply;
		try {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if (api == null)
				throw new Refusal(status, "Unknown path: " + path);
			synchronized (this) {
				reply = api.run(body.isEmpty() ? new JSONObject() : new JSONObject(body));
			}
		} catch (Refusal refusal) {
			reply = new JSONObject(Map.of("error_msg", refusal.getMessage()));
		} catch (Exception e) {
			status = 500;
			reply = new JSONObject(Map.of("error_msg", String.valueOf(e)));
		}
		byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static void close(Closeable closeable) {
		try {
			closeable.close();
		} catch (IOException e) {
		}
	}
}
