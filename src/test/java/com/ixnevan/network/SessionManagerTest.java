/*
 * Exercises the SessionManager singleton against the GameServer of the StandIn rule. It checks
 * that a reply reaches its FriendsListener, that an unknown action comes back as an error with the
 * server's code, and that a removed listener gets nothing while another still gets its reply. It
 * also checks that a pending request fails when the connection drops, and that pushes go to the
 * table listener or the current activity. The singletons outlive each test, so tearDown
 * unregisters the table and clears the activity.
 */
package com.ixnevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.network.request.FriendsService;
import com.ixnevan.network.request.ServerActions;
import com.ixnevan.us.BaseActivity;

import gameserver.GameServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
	/**
	 * The rule gives each test a new server and clears the session's user; each test then logs in
	 * itself.
	 */
	@Rule
	public final StandIn standIn = new StandIn();

	final SessionManager session = SessionManager.getInstance();
	final Table table = new Table();

	@After
	public void tearDown() {
		// Without these steps the singletons would keep this test's listener and activity for the
		// next test.
		EventDispatcher.getInstance().removeListener(table);
		session.setCurrentActivity(null);
	}

	@Test
	public void requestReplyReachesItsListener() throws Exception {
		standIn.login();
		// The handler echoes the requested gameid and the asking client's user id, so the reply
		// shows both the request data and the session's identity reached the server.
		standIn.server.on(ServerActions.TABLE_LIST, (client, data) -> new JSONArray().put(data.getString("gameid")).put(client.user.id));
		StandIn.Replies replies = new StandIn.Replies();
		FriendsService.requestTableList(replies, "PHOM", "");
		ServerMessage reply = replies.take();
		assertEquals(ServerActions.TABLE_LIST, reply.action);
		assertEquals("PHOM", reply.getArray("ok").getString(0));
		assertEquals(session.getCurrentUser().userId, reply.getArray("ok").getString(1));
	}

	@Test
	public void errorReplyReachesOnErrorWithMessageAndCode() throws Exception {
		standIn.login();
		StandIn.Replies replies = new StandIn.Replies();
		SessionManager.getInstance().send("NO_SUCH_ACTION", FriendsService.data(), replies);
		// Replies formats errors as "error: message code", so this checks both the text and the
		// server's unknown-action code.
		assertEquals("error: Unknown action: NO_SUCH_ACTION " + GameServer.UNKNOWN_ACTION, replies.next());
	}

	@Test
	public void removedListenerGetsNoLateReplyAndWaitingOnesFailOnDisconnect() throws Exception {
		standIn.login();
		CountDownLatch removed = new CountDownLatch(1);
		// The handler holds its reply until the latch opens.
		standIn.server.on(ServerActions.TABLE_LIST, (client, data) -> {
			removed.await();
			return new JSONArray();
		});
		StandIn.Replies old = new StandIn.Replies();
		StandIn.Replies current = new StandIn.Replies();
		FriendsService.requestTableList(old, "PHOM", "");
		// old is removed before the latch opens, so any answer to old's request comes after
		// removal.
		session.removeListener(old);
		removed.countDown();
		FriendsService.requestTableList(current, "PHOM", "");
		current.take();
		// By the time current has its reply, old's request was answered too; the extra 100 ms
		// catches a late delivery.
		assertNull(old.received.poll(100, TimeUnit.MILLISECONDS));

		CountDownLatch never = new CountDownLatch(1);
		// This handler never answers in time, so closing the server leaves the request pending,
		// and it must fail with "Connection lost" and code -1.
		standIn.server.on(ServerActions.TABLE_LIST, (client, data) -> never.await(5, TimeUnit.SECONDS));
		FriendsService.requestTableList(current, "PHOM", "");
		standIn.server.close();
		assertEquals("error: Connection lost -1", current.next());
	}

	@Test
	public void tableEventsReachTheTableAndOtherPushesTheCurrentActivity() throws Exception {
		standIn.login();
		Screen screen = new Screen();
		session.setCurrentActivity(screen);
		standIn.server.pushAll(ServerActions.CHAT, new JSONObject().put("userid", "guest9").put("msg", "hi"));
		// With no table listener registered, the chat push reaches the current activity.
		StandIn.await(() -> screen.pushes.size() == 1);
		EventDispatcher.getInstance().addListener(table);
		standIn.server.pushAll(ServerActions.CHAT, new JSONObject().put("userid", "guest9").put("msg", "hello"));
		standIn.server.pushAll(ServerActions.FRIEND_LIST, new JSONObject().put("ok", new JSONArray()));
		StandIn.await(() -> screen.pushes.size() == 2);
		assertEquals(ServerActions.CHAT, screen.pushes.get(0).action);
		assertEquals(ServerActions.FRIEND_LIST, screen.pushes.get(1).action);
		// Once the table listens, chat goes to it as "userid: msg", while the friend-list push
		// still reaches the activity.
		assertEquals(List.of("guest9: hello"), table.chats);
	}

	static final class Screen extends BaseActivity {
		final List<ServerMessage> pushes = new CopyOnWriteArrayList<ServerMessage>();

		@Override
		public void onServerMessage(ServerMessage message) {
			pushes.add(message);
		}
	}

	/**
	 * Records only chat messages; every other callback does nothing.
	 */
	static final class Table implements GameEventListener {
		final List<String> chats = new CopyOnWriteArrayList<String>();

		@Override
		public void onChatMessage(String userId, String message) {
			chats.add(userId + ": " + message);
		}

		@Override
		public void onSendGift(ServerMessage message) {
		}

		@Override
		public void onRoomEvent(ServerMessage roomMsg) {
		}

		@Override
		public void showNotification(ServerMessage message) {
		}

		@Override
		public void onTableStatus(JSONArray data) {
		}

		@Override
		public void onPlayerUpdateInfo(JSONArray data) {
		}

		@Override
		public void onPlayersUpdated(JSONArray data) {
		}

		@Override
		public void onNetworkInterval(long interval, String msgType) {
		}

		@Override
		public void processReconnect(String gameId, String tableId, boolean reconnect) {
		}

		@Override
		public void sendRequest(String msgId, String msgType, int to, boolean gift, int value) {
		}
	}
}
