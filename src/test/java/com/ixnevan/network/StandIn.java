package com.ixnevan.network;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.utils.AppConfig;

import gameserver.GameServer;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/** A test's game-server stand-in on free ports, with AppConfig pointed at it and no user from an earlier test's. */
public final class StandIn extends ExternalResource {
	public GameServer server;

	@Override
	protected void before() throws Exception {
		server = new GameServer(0, 0);
		Field currentUser = SessionManager.class.getDeclaredField("currentUser");
		currentUser.setAccessible(true);
		currentUser.set(SessionManager.getInstance(), null);
		AppConfig.serverPort = server.port();
		AppConfig.apiUrl = "http://127.0.0.1:" + server.httpPort();
	}

	@Override
	protected void after() {
		server.close();
		await(() -> !SessionManager.getInstance().isConnected());
	}

	/** Connects SessionManager and logs in as a guest. */
	public ServerMessage login() throws Exception {
		Replies login = new Replies();
		SessionManager.getInstance().connect(login);
		return login.take();
	}

	/** Runs the main looper until the condition holds, for up to 5 s. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A FriendsListener that queues what it receives: a ServerMessage, or "error: message code". */
	public static final class Replies implements FriendsListener {
		public final BlockingQueue<Object> received = new LinkedBlockingQueue<Object>();

		@Override
		public void onSuccess(ServerMessage message) {
			received.add(message);
		}

		@Override
		public void onMessage(String action, int code, String message) {
			received.add("message: " + action + " " + code + " " + message);
		}

		@Override
		public void onError(String message, int code) {
			received.add("error: " + message + " " + code);
		}

		/** The next reply, which must be a success. */
		public ServerMessage take() throws InterruptedException {
			Object reply = next();
			if (!(reply instanceof ServerMessage))
				throw new AssertionError(reply);
			return (ServerMessage) reply;
		}

		public Object next() throws InterruptedException {
			Object reply = received.poll(5, TimeUnit.SECONDS);
			if (reply == null)
				throw new AssertionError("no reply");
			return reply;
		}
	}
}
