/*
 * Plays Phom tables in BaiVietActivity against the StandIn server, with OtherPlayer socket clients
 * in the other seats. open() logs in and joins the table through SessionManager, and only then
 * builds the visible activity. It keeps the activity's controller in opened, so destroyTables can
 * end it after the test. Helpers read a SeatGeneral by child position: child 1 is the countdown,
 * child 2 the label and the last child the hand. Tests act through clicks and server messages,
 * then poll with StandIn.await, because replies and pushes arrive asynchronously.
 */
package com.ixnevan.games.songbai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.emotion.SeatEmotionView;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.games.customviews.EmotionView;
import com.ixnevan.network.SessionManager;
import com.ixnevan.network.StandIn;
import com.ixnevan.network.request.FriendsService;
import com.ixnevan.network.request.ServerActions;
import com.ixnevan.us.FriendListActivity;
import com.ixnevan.us.HomeActivity;
import com.ixnevan.us.ShopActivity;
import com.ixnevan.us.dev3221.R;

import billing.PurchaseActivity;

import gameserver.GameServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaiVietActivityTest {
	@Rule
	public final StandIn standIn = new StandIn();
	/**
	 * Every table built by open(), in order, so get(0) is the first table of the test.
	 */
	final List<ActivityController<BaiVietActivity>> opened = new ArrayList<ActivityController<BaiVietActivity>>();

	/** No table outlives its test to hear the next test's pushes. */
	@After
	public void destroyTables() {
		for (ActivityController<BaiVietActivity> table : opened)
			table.destroy();
	}

	/** Logs in, joins and opens the table as the lobby does. */
	BaiVietActivity open(String tableId) throws Exception {
		standIn.login();
		StandIn.Replies joined = new StandIn.Replies();
		SessionManager.getInstance().send(ServerActions.JOIN_TABLE, FriendsService.data("gameid", "PHOM", "tableid", tableId), joined);
		// Blocks until the join reply arrives, so the activity opens on a table the server has
		// already placed the own player at.
		joined.take();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiVietActivity.class).putExtra("gameId", "PHOM")
				.putExtra("tableId", tableId);
		// visible() attaches the window so views are laid out, which discard() needs for its tops
		// and heights.
		opened.add(Robolectric.buildActivity(BaiVietActivity.class, intent).setup().visible());
		BaiVietActivity table = opened.get(opened.size() - 1).get();
		// Returns only once the activity reports the joined table id.
		StandIn.await(() -> table.tableId.equals(tableId));
		return table;
	}

	/** The other player sits at the server seat given, and the table shows it. */
	static void join(BaiVietActivity table, OtherPlayer other, int seat) throws Exception {
		other.send("JOIN_TABLE", "gameid", "PHOM", "tableid", table.tableId, "seat", seat);
		// Seats are keyed by user id, so the entry appears once the table has handled the other
		// player's join.
		StandIn.await(() -> table.seats.containsKey(other.userId));
	}

	static String me() {
		return SessionManager.getInstance().getCurrentUser().userId;
	}

	static Button slot(BaiVietActivity table, int position) {
		// Empty seats are Buttons tagged with their position.
		return (Button) table.seatHolderView.findViewWithTag(position);
	}

	static void sit(BaiVietActivity table, int position) {
		slot(table, position).performClick();
		// Waits for the own seat and a non-empty slot holder, so later slot lookups find their
		// buttons.
		StandIn.await(() -> table.seats.containsKey(me()) && table.seatHolderView.getChildCount() > 0);
	}

	static boolean shown(View view, int id) {
		return view.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static ViewGroup hand(SeatGeneral seat) {
		return (ViewGroup) seat.getChildAt(seat.getChildCount() - 1);
	}

	static boolean countingDown(SeatGeneral seat) {
		return seat.getChildAt(1).getVisibility() == View.VISIBLE;
	}

	static String label(SeatGeneral seat) {
		return ((TextView) seat.getChildAt(2)).getText().toString();
	}

	@Test
	public void joinShowsSeatsAndSlotsSitsThenInvites() throws Exception {
		BaiVietActivity table = open("PHOM-1");
		OtherPlayer other = new OtherPlayer();
		join(table, other, 1);
		assertNotNull(((ImageView) table.findViewById(R.id.table_img)).getDrawable());
		StandIn.await(() -> ((TextView) table.findViewById(R.id.game_table_info)).getText().length() > 0);
		assertEquals(1, table.seats.get(other.userId).position);
		// With one seat taken, the holder shows 3 slot buttons.
		assertEquals(3, table.seatHolderView.getChildCount());
		assertEquals("Sit", slot(table, 2).getText().toString());

		sit(table, 2);
		// Seats are shown rotated so the own seat is position 0; sitting at slot 2 moves the other
		// player, at server seat 1, to position 3.
		assertEquals(0, table.seats.get(me()).position);
		assertEquals(3, table.seats.get(other.userId).position);
		assertEquals("Invite", slot(table, 1).getText().toString());
		slot(table, 1).performClick();
		Intent invite = shadowOf(table).getNextStartedActivity();
		assertEquals(FriendListActivity.class.getName(), invite.getComponent().getClassName());
		// Tapping slot 1 invites through FriendListActivity with mode 1 and position 3.
		assertEquals(1, invite.getIntExtra("com.ixnevan.friendlistactivity.mode", -1));
		assertEquals(3, invite.getIntExtra("com.ixnevan.friendlistactivity.position", -1));
		// Pausing first shows that a paused table still removes a player who leaves.
		opened.get(0).pause();
		other.send("LEAVE_ROOM");
		StandIn.await(() -> !table.seats.containsKey(other.userId));
	}

	/** Draws and discards the first card of the other player's hand, which it returns. */
	static int playTurn(OtherPlayer other) throws Exception {
		int card = other.send("DRAW").getJSONObject("ok").getJSONArray("hand").getInt(0);
		other.send("DISCARD", "card", card);
		return card;
	}

	/** The card at index leaves the hand and lies last, a discard; only the chosen card rises, not the seat. */
	static void discard(BaiVietActivity table, SeatGeneral mine, int index) {
		View chosen = hand(mine).getChildAt(index);
		int cards = hand(mine).getChildCount(), height = mine.getHeight();
		chosen.performClick();
		// Gives the selection 100 ms of main-looper time before the tops are compared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Compares the chosen card with card 0, or with card 1 when card 0 is the chosen one.
		assertTrue(chosen.getTop() < hand(mine).getChildAt(index == 0 ? 1 : 0).getTop());
		assertEquals(height, mine.getHeight());
		table.findViewById(R.id.danh).performClick();
		// The count stays the same because the discard comes back at the end of the same row.
		StandIn.await(() -> chosen.getParent() == null && hand(mine).getChildCount() == cards);
		assertFalse(hand(mine).getChildAt(cards - 1).isClickable());
	}

	/** A seated table whose round the own player, the owner, started; the other player is ready. */
	BaiVietActivity playing(OtherPlayer other, String tableId) throws Exception {
		BaiVietActivity table = open(tableId);
		sit(table, 0);
		join(table, other, 1);
		// The owner sees the start control before the other player is ready; the other player
		// readies first, then the owner starts.
		assertTrue(shown(table.controls, R.id.batdau));
		other.send("READY");
		table.findViewById(R.id.batdau).performClick();
		StandIn.await(() -> shown(table.controls, R.id.danh));
		return table;
	}

	@Test
	public void roundFromReadyToResults() throws Exception {
		OtherPlayer other = new OtherPlayer();
		BaiVietActivity table = playing(other, "PHOM-2");
		SeatGeneral mine = table.seats.get(me());
		SeatGeneral theirs = table.seats.get(other.userId);
		// The starter opens with 10 cards and its own countdown running, and may already lay down.
		StandIn.await(() -> hand(mine).getChildCount() == 10 && shown(table.controls, R.id.tuxepbai) && countingDown(mine));
		assertEquals("Lay down", ((TextView) ((ViewGroup) table.findViewById(R.id.tuxepbai)).getChildAt(1)).getText());
		assertEquals("Surrender", ((TextView) ((ViewGroup) table.findViewById(R.id.habai)).getChildAt(1)).getText());

		discard(table, mine, 0);
		StandIn.await(() -> countingDown(theirs) && !shown(table.controls, R.id.danh));
		playTurn(other);
		// The other player's discard leaves one card in their row, and the own player may take it
		// or draw from the centre.
		StandIn.await(() -> hand(theirs).getChildCount() == 1 && shown(table.controls, R.id.an)
				&& shown(table.cardController, R.id.card_center_indicator));
		table.findViewById(R.id.card_center_indicator).performClick();
		// Own row: 10 after the first discard (9 held plus 1 discard), then 11 after drawing from
		// the centre.
		StandIn.await(() -> hand(mine).getChildCount() == 11 && shown(table.controls, R.id.danh));
		discard(table, mine, 0);
		int taken = playTurn(other);
		StandIn.await(() -> shown(table.controls, R.id.an));
		table.findViewById(R.id.an).performClick();
		// Taking gives 12 children, 10 held plus 2 discards, while the other player's row drops
		// from 2 discards to 1.
		StandIn.await(() -> hand(mine).getChildCount() == 12 && hand(theirs).getChildCount() == 1);
		// Held cards come before discards, so the taken card is the last of the 10 held, at index
		// 9.
		assertEquals(taken, ((CardView) hand(mine).getChildAt(9)).card.id);
		discard(table, mine, 9);
		playTurn(other);
		StandIn.await(() -> shown(table.controls, R.id.boc));
		View draw = table.findViewById(R.id.boc);
		// The draw control is driven by a raw touch, a down and then an up 50 ms later at the same
		// point, rather than by a click.
		draw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		draw.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
		// 13 children after the draw: 10 held cards and 3 discards.
		StandIn.await(() -> hand(mine).getChildCount() == 13 && shown(table.controls, R.id.tuxepbai));
		table.findViewById(R.id.tuxepbai).performClick();
		StandIn.await(() -> countingDown(theirs));
		other.send("SURRENDER");
		StandIn.await(() -> table.resultAlert.getChildCount() == 2 && shown(table.controls, R.id.tieptuc));
		// 1000 moves from the player who surrendered, 50000 to 49000, to the own player, 50000 to
		// 51000.
		assertTrue(label(theirs).contains("49.000"));
		assertEquals(51000, SessionManager.getInstance().getCurrentUser().money);
		table.findViewById(R.id.tieptuc).performClick();
		// Continue returns to the state before the round: the start control shows and the hand is
		// empty.
		StandIn.await(() -> shown(table.controls, R.id.batdau) && hand(mine).getChildCount() == 0);
	}

	static Dialog openChat(BaiVietActivity table) {
		table.findViewById(R.id.buttonChat).performClick();
		return ShadowDialog.getLatestDialog();
	}

	static Button template(Dialog chat, int column, int index) {
		return (Button) ((ViewGroup) chat.findViewById(column)).getChildAt(index);
	}

	@Test
	public void chatTemplatesTextAndEmotionsReachTheTable() throws Exception {
		BaiVietActivity table = open("PHOM-3");
		OtherPlayer other = new OtherPlayer();
		join(table, other, 1);
		sit(table, 0);
		other.send("CHAT", "to", "PHOM-3", "msg", "hi there");
		other.send("CHAT", "to", "PHOM-3", "msg", ":e3:");
		// A text line and an emotion code arrive; the second shows as an emotion view rather than
		// as text.
		StandIn.await(() -> table.chatController.getChildCount() == 2);
		assertTrue(table.chatController.getChildAt(1) instanceof SeatEmotionView);

		Dialog chat = openChat(table);
		assertTrue(shown(chat.getWindow().getDecorView(), R.id.scroll_chat_history));
		assertTrue(((TextView) chat.findViewById(R.id.ln_chat_history)).getText().toString().contains("hi there"));
		assertEquals("One more meld to go", template(chat, R.id.template_column_right, 0).getText().toString());
		// The left column has 5 buttons; the one at index 4 opens the add dialog used below.
		assertEquals(5, ((ViewGroup) chat.findViewById(R.id.template_column_left)).getChildCount());
		template(chat, R.id.template_column_left, 0).performClick();
		// A template is sent as a chat at once and closes the dialog.
		assertEquals("Take it if you dare", other.push("CHAT").getString("msg"));
		assertFalse(chat.isShowing());

		chat = openChat(table);
		EditTextWithClear editor = (EditTextWithClear) chat.findViewById(R.id.chat_editor);
		editor.setText("   ");
		chat.findViewById(R.id.chat_btn_send).performClick();
		// Text of only spaces is not sent, and the dialog stays open.
		assertTrue(chat.isShowing());
		editor.setText("gg");
		chat.findViewById(R.id.chat_btn_send).performClick();
		assertEquals("gg", other.push("CHAT").getString("msg"));
		// History holds the two received lines, the template and gg.
		StandIn.await(() -> table.chatController.getHistory().size() == 4);

		chat = openChat(table);
		template(chat, R.id.template_column_left, 4).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		((EditTextWithClear) add.findViewById(R.id.chat_editor)).setText("My saved line");
		add.findViewById(R.id.btn_accept_add).performClick();
		assertFalse(chat.isShowing());
		// When the chat reopens, the saved line sits at index 4 of the left column.
		assertEquals("My saved line", template(openChat(table), R.id.template_column_left, 4).getText().toString());
		ViewPager pager = (ViewPager) ((EmotionView) openChat(table).findViewById(R.id.emotion_content)).getCurrentView();
		((GridView) pager.getAdapter().instantiateItem(pager, 0)).performItemClick(null, 2, 2);
		StandIn.await(() -> table.chatController.getChildAt(table.chatController.getChildCount() - 1) instanceof SeatEmotionView);
		// Menu item 0 stands the own player up.
		shadowOf(menu(table)).clickOnItem(0);
		StandIn.await(() -> !table.seats.containsKey(me()));
		pager = (ViewPager) ((EmotionView) openChat(table).findViewById(R.id.emotion_content)).getCurrentView();
		((GridView) pager.getAdapter().instantiateItem(pager, 0)).performItemClick(null, 2, 2);
		// Drops the push of the emotion sent while seated; the next push is the one sent after
		// standing, so a player who is standing can still send emotions.
		other.push("CHAT");
		assertEquals(":e1:", other.push("CHAT").getString("msg"));
	}

	static AlertDialog menu(BaiVietActivity table) {
		table.findViewById(R.id.buttonBack).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void leaveByBackConfirmAndMenu() throws Exception {
		BaiVietActivity standing = open("PHOM-4");
		standing.onBackPressed();
		// A player who never sat leaves on back with no confirmation.
		StandIn.await(standing::isFinishing);

		OtherPlayer alone = new OtherPlayer();
		BaiVietActivity seated = playing(alone, "PHOM-5");
		seated.onBackPressed();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(seated.getString(R.string.backmenu_message_when_playing),
				((TextView) confirm.findViewById(R.id.dialog_default_message)).getText().toString());
		confirm.findViewById(R.id.dialog_default_positivebutton).performClick();
		StandIn.await(seated::isFinishing);
		// Leaving mid-round costs 5000 of the 50000 start, and the other player's draw is refused
		// afterwards.
		assertEquals(45000, SessionManager.getInstance().getCurrentUser().money);
		assertEquals("Not your turn to draw", alone.send("DRAW").getString("error"));

		BaiVietActivity table = open("PHOM-6");
		sit(table, 0);
		// While seated the menu has 3 items; item 0 stands up, after which the menu has 2.
		assertEquals(3, menu(table).getListView().getCount());
		shadowOf(menu(table)).clickOnItem(0);
		StandIn.await(() -> !table.seats.containsKey(me()) && slot(table, 0) != null);
		assertEquals(2, menu(table).getListView().getCount());
		shadowOf(menu(table)).clickOnItem(1);
		// Item 1 of the standing menu finishes the table and starts HomeActivity.
		StandIn.await(table::isFinishing);
		assertEquals(HomeActivity.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void profileShowsMoneyAndKickThenAGiftReachesEveryone() throws Exception {
		BaiVietActivity table = open("PHOM-7");
		sit(table, 0);
		OtherPlayer other = new OtherPlayer();
		join(table, other, 1);
		table.seats.get(me()).performClick();
		View kick = table.findViewById(R.id.profile_kick);
		// The own profile hides the kick button; the other player's profile shows it, along with
		// their money.
		assertFalse(kick.isShown());
		table.seats.get(other.userId).performClick();
		TextView money = (TextView) table.findViewById(R.id.profile_money);
		StandIn.await(() -> money.getText().toString().equals("50.000"));
		// The name is Guest followed by the user id from its sixth character on.
		assertEquals("Guest " + other.userId.substring(5), ((TextView) table.findViewById(R.id.profile_name)).getText().toString());
		assertTrue(kick.isShown());

		table.findViewById(R.id.profile_gift).performClick();
		IntentForResult shop = shadowOf(table).getNextStartedActivityForResult();
		ShopActivity shopActivity = Robolectric.buildActivity(ShopActivity.class, shop.intent).setup().get();
		ListView gifts = (ListView) shopActivity.findViewById(R.id.shop_list);
		StandIn.await(() -> gifts.getCount() == 3);
		gifts.performItemClick(null, 0, 0);
		// Robolectric does not route the shop's result back, so it is passed to the table
		// directly.
		shadowOf(table).receiveResult(shop.intent, shadowOf(shopActivity).getResultCode(), shadowOf(shopActivity).getResultIntent());
		assertEquals(other.userId, other.push("SEND_GIFT").getJSONArray("to").getString(0));
		// The gift costs 500, taking 50000 to 49500, and one gift view plays on the table.
		StandIn.await(() -> table.giftController.getChildCount() == 1 && SessionManager.getInstance().getCurrentUser().money == 49500);
		assertTrue(label(table.seats.get(me())).contains("49.500"));
	}

	@Test
	public void errorNotificationStatusAndReconnect() throws Exception {
		BaiVietActivity table = open("PHOM-1");
		OtherPlayer other = new OtherPlayer();
		join(table, other, 0);
		// The slot is fetched before the third player takes that seat, so tapping it tries for a
		// seat that is already taken.
		Button taken = slot(table, 1);
		OtherPlayer third = new OtherPlayer();
		third.send("JOIN_TABLE", "gameid", "PHOM", "tableid", "PHOM-1", "seat", 1);
		taken.performClick();
		StandIn.await(() -> "That seat is taken".equals(ShadowToast.getTextOfLatestToast()));

		// A NOTIFICATION pushed to all clients with msg seat_sit shows in the panel as Sit.
		standIn.server.pushAll("NOTIFICATION", new JSONObject().put("msg", "seat_sit").put("disp_time", 3));
		ViewGroup notices = (ViewGroup) table.findViewById(R.id.panel_game_noti);
		StandIn.await(() -> notices.getChildCount() == 1);
		assertEquals("Sit", ((TextView) notices.getChildAt(0)).getText().toString());

		other.send("READY");
		StandIn.await(() -> label(table.seats.get(other.userId)).contains("Ready"));

		sit(table, 2);
		third.send("READY");
		table.findViewById(R.id.sansang).performClick();
		StandIn.await(() -> label(table.seats.get(me())).contains("Ready"));
		// The other player, at seat 0, starts the round; its reply holds the hand, and the own
		// player, who did not start, gets 9 cards.
		int card = other.send("START").getJSONObject("ok").getJSONArray("hand").getInt(0);
		StandIn.await(() -> hand(table.seats.get(me())).getChildCount() == 9);
		SeatGeneral before = table.seats.get(me());
		// Closing the own client's socket on the server side drops the app's connection mid-round.
		for (GameServer.Client client : standIn.server.clients)
			if (client.user.id.equals(me()))
				client.socket.close();
		StandIn.await(() -> !SessionManager.getInstance().isConnected());
		// Menu item 1 while disconnected only shows a toast, and the table stays open.
		shadowOf(menu(table)).clickOnItem(1);
		StandIn.await(() -> "not connected".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(table.isFinishing());
		other.send("DISCARD", "card", card);
		playTurn(third);
		// Four seconds of main-looper time let the app reconnect while the others play on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// The reconnect builds a new SeatGeneral for the own player, and the take control returns
		// on the own turn.
		StandIn.await(() -> table.seats.get(me()) != null && table.seats.get(me()) != before && shown(table.controls, R.id.an));
		// The own seat keeps server seat 2, and the hands come back: 9 held cards, and one discard
		// each for the others.
		assertEquals(2, table.seats.get(me()).serverIndex);
		assertEquals(9, hand(table.seats.get(me())).getChildCount());
		assertEquals(1, hand(table.seats.get(other.userId)).getChildCount());
		assertEquals(1, hand(table.seats.get(third.userId)).getChildCount());
		third.send("LEAVE_ROOM");
		StandIn.await(() -> !table.seats.containsKey(third.userId));
		table.findViewById(R.id.an).performClick();
		// Taking gives the own row 10 children and empties the other player's row.
		StandIn.await(() -> hand(table.seats.get(me())).getChildCount() == 10 && hand(table.seats.get(other.userId)).getChildCount() == 0);
		other.send("CHAT", "to", "PHOM-1", "msg", "welcome back");
		// Chat reaches the table after the reconnect, with this line alone in the history.
		StandIn.await(() -> table.chatController.getHistory().size() == 1);
	}

	/** Opens the chip purchase from the get-chip button and hands its answer back to the table. */
	static void buyChips(BaiVietActivity table) {
		table.getChipLayout.performClick();
		IntentForResult purchase = shadowOf(table).getNextStartedActivityForResult();
		// The purchase is started for result with request code 10000.
		assertEquals(10000, purchase.requestCode);
		PurchaseActivity billing = Robolectric.buildActivity(PurchaseActivity.class, purchase.intent).setup().get();
		shadowOf(table).receiveResult(purchase.intent, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
	}

	@Test
	public void getChipBuysOnlyWhenBillingPaid() throws Exception {
		BaiVietActivity table = open("PHOM-9");
		sit(table, 0);
		// An unpaid purchase comes first; only the paid one below is expected to change the label.
		buyChips(table);
		PurchaseActivity.setPaid(true);
		try {
			buyChips(table);
			// A paid purchase adds 10000, so the seat label goes from 50000 to 60.000.
			StandIn.await(() -> label(table.seats.get(me())).contains("60.000"));
		} finally {
			// The paid flag is static, so it is reset even when the wait fails, keeping later
			// tests unpaid.
			PurchaseActivity.setPaid(false);
		}
	}
}
