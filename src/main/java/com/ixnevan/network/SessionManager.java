package com.ixnevan.network;

import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.network.request.ServerActions;
import com.ixnevan.object.UserInfo;
import com.ixnevan.us.BaseActivity;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one connection to the game server: JSON lines over TCP. A request goes out with an id and its
 * listener waits for the reply with that id; a push (no id) goes to the listening game tables, or,
 * when it is no table event, to the current activity. Listeners are called on the reading thread.
 */
public final class SessionManager {
	private static final SessionManager instance = new SessionManager();

	private final Map<Integer, FriendsListener> pending = new ConcurrentHashMap<Integer, FriendsListener>();
	private final Map<Integer, Long> sentAt = new ConcurrentHashMap<Integer, Long>();
	private volatile GameNetworkListener networkListener;
	private volatile long timeout;
	private int nextId = 1;
	private Socket socket;
	private Writer writer;
	private volatile boolean connected;
	private volatile boolean loggedIn;
	private volatile UserInfo currentUser;
	private volatile BaseActivity currentActivity;

	private SessionManager() {
	}

	public static SessionManager getInstance() {
		return instance;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public UserInfo getCurrentUser() {
		return currentUser;
	}

	public boolean isVip() {
		return currentUser != null && currentUser.vip;
	}

	public void setNetworkListener(GameNetworkListener listener) {
		networkListener = listener;
	}

	/** The turn time-out that the game server set, in milliseconds. */
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public long getTimeout() {
		return timeout;
	}

	public void setCurrentActivity(BaseActivity activity) {
		currentActivity = activity;
	}

	/** True while a request sent with this listener still waits for its reply. */
	public boolean isJoined(FriendsListener listener) {
		return pending.containsValue(listener);
	}

	/** Drops the listener's waiting requests; their replies then go nowhere. */
	public void removeListener(FriendsListener listener) {
		while (pending.values().remove(listener))
			;
	}

	/**
	 * Connects to AppConfig's server, closing any earlier connection, and logs in as a guest (the
	 * same user again once there is one); the login's reply, or the failure to connect, goes to the
	 * listener. When the server closes the connection, each request still waiting gets onError.
	 */
	public void connect(FriendsListener loginListener) {
		new Reader(this, loginListener).start();
	}

	/** Sends the action with its data; the reply goes to the listener, if there is one. */
	public void send(String action, Object data, FriendsListener listener) {
		try {
			JSONObject request = new JSONObject().put("action", action).put("data", data);
			synchronized (this) {
				if (writer == null)
					throw new IOException("not connected");
				int id = nextId++;
				if (listener != null)
					pending.put(id, listener);
				sentAt.put(id, System.currentTimeMillis());
				request.put("id", id);
				writer.write(request + "\n");
				writer.flush();
			}
		} catch (IOException | JSONException e) {
			Logger.log("SessionManager", "send " + action, e);
			if (listener != null) {
				removeListener(listener);
				listener.onError(String.valueOf(e.getMessage()), -1);
			}
		}
	}

	final void open(Socket newSocket) throws IOException {
		synchronized (this) {
			if (socket != null)
				socket.close();
			socket = newSocket;
			writer = new OutputStreamWriter(newSocket.getOutputStream(), StandardCharsets.UTF_8);
		}
		pending.clear();
		connected = true;
		loggedIn = false;
	}

	final void login(UserInfo user) {
		currentUser = user;
		loggedIn = true;
	}

	final void closed(Socket oldSocket) {
		synchronized (this) {
			if (socket != oldSocket)
				return;
			socket = null;
			writer = null;
		}
		connected = false;
		loggedIn = false;
		for (Integer id : pending.keySet()) {
			FriendsListener listener = pending.remove(id);
			if (listener != null)
				listener.onError("Connection lost", -1);
		}
	}

	final void receive(String line) throws JSONException {
		ServerMessage message = new ServerMessage(new JSONObject(line));
		if (message.data.has("id")) {
			Long sent = sentAt.remove(message.data.getInt("id"));
			GameNetworkListener network = networkListener;
			if (sent != null && network != null)
				network.onNetworkInterval(System.currentTimeMillis() - sent, message.action);
			FriendsListener listener = pending.remove(message.data.getInt("id"));
			if (listener == null)
				return;
			if (message.status == 0)
				listener.onSuccess(message);
			else if (message.status == 1)
				listener.onError(message.data.optString("error"), message.code);
			else
				listener.onMessage(message.action, message.code, message.data.optString("msg"));
		} else if (!EventDispatcher.getInstance().dispatch(message)) {
			BaseActivity activity = currentActivity;
			if (activity != null)
				activity.onServerMessage(message);
		}
	}

	/** Connects, logs in, then reads the server's lines until the connection closes. */
	private static final class Reader extends Thread {
		final SessionManager owner;
		final FriendsListener loginListener;

		Reader(SessionManager owner, FriendsListener loginListener) {
			super("SessionManager");
			this.owner = owner;
			this.loginListener = loginListener;
			setDaemon(true);
		}

		@Override
		public void run() {
			Socket socket;
			try {
				socket = new Socket(AppConfig.serverHost, AppConfig.serverPort);
				owner.open(socket);
			} catch (IOException e) {
				loginListener.onError(String.valueOf(e.getMessage()), -1);
				return;
			}
			UserInfo user = owner.currentUser;
			owner.send(ServerActions.LOGIN, new JSONObject(user == null ? Map.of() : Map.of("userid", user.userId)),
					new LoginListener(owner, loginListener));
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				for (String line; (line = in.readLine()) != null;) {
					try {
						owner.receive(line);
					} catch (JSONException | RuntimeException e) {
						Logger.error("SessionManager", line, e);
					}
				}
			} catch (IOException e) {
				Logger.log("SessionManager", "connection closed", e);
			}
			owner.closed(socket);
		}
	}

	/** Keeps the logged-in user before handing the login reply on. */
	private static final class LoginListener implements FriendsListener {
		final SessionManager owner;
		final FriendsListener next;

		LoginListener(SessionManager owner, FriendsListener next) {
			this.owner = owner;
			this.next = next;
		}

		@Override
		public void onSuccess(ServerMessage message) throws JSONException {
			boolean again = owner.currentUser != null;
			owner.login(new UserInfo(message.getJson("ok")));
			next.onSuccess(message);
			GameNetworkListener network = owner.networkListener;
			if (again && network != null)
				network.onReconnected();
		}

		@Override
		public void onMessage(String action, int code, String message) {
			next.onMessage(action, code, message);
		}

		@Override
		public void onError(String message, int code) {
			next.onError(message, code);
		}
	}
}
