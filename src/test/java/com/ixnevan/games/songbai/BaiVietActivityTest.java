package com.ixnevan.games.songbai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.network.SessionManager;
import com.ixnevan.network.StandIn;
import com.ixnevan.us.FriendListActivity;
import com.ixnevan.us.dev3221.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaiVietActivityTest {
	@Rule
	public final StandIn standIn = new StandIn();

	/** Logs in and opens the table as the lobby's join does. */
	BaiVietActivity open(String tableId) throws Exception {
		standIn.login();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiVietActivity.class).putExtra("gameId", "PHOM")
				.putExtra("tableId", tableId);
		BaiVietActivity table = Robolectric.buildActivity(BaiVietActivity.class, intent).setup().visible().get();
		StandIn.await(() -> table.tableId.equals(tableId));
		return table;
	}

	static String me() {
		return SessionManager.getInstance().getCurrentUser().userId;
	}

	static Button slot(BaiVietActivity table, int position) {
		return (Button) table.seatHolderView.findViewWithTag(position);
	}

	static void sit(BaiVietActivity table, int position) {
		slot(table, position).performClick();
		StandIn.await(() -> table.seats.containsKey(me()) && table.seatHolderView.getChildCount() > 0);
	}

	@Test
	public void joinShowsSeatsAndSlotsSitsThenInvites() throws Exception {
		OtherPlayer other = new OtherPlayer();
		other.send("JOIN_TABLE", "gameid", "PHOM", "tableid", "PHOM-1", "seat", 1);
		BaiVietActivity table = open("PHOM-1");
		StandIn.await(() -> table.seats.containsKey(other.userId));
		assertNotNull(((ImageView) table.findViewById(R.id.table_img)).getDrawable());
		assertEquals(1, table.seats.get(other.userId).position);
		assertEquals(3, table.seatHolderView.getChildCount());
		assertEquals("Sit", slot(table, 2).getText().toString());

		sit(table, 2);
		assertEquals(0, table.seats.get(me()).position);
		assertEquals(3, table.seats.get(other.userId).position);
		assertEquals("Invite", slot(table, 1).getText().toString());
		slot(table, 1).performClick();
		Intent invite = shadowOf(table).getNextStartedActivity();
		assertEquals(FriendListActivity.class.getName(), invite.getComponent().getClassName());
		assertEquals(1, invite.getIntExtra("com.ixnevan.friendlistactivity.mode", -1));
		assertEquals(1, invite.getIntExtra("com.ixnevan.friendlistactivity.position", -1));
	}

	static boolean shown(View view, int id) {
		return view.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static int cards(SeatGeneral seat) {
		return ((android.view.ViewGroup) seat.getChildAt(seat.getChildCount() - 1)).getChildCount();
	}

	static boolean countingDown(SeatGeneral seat) {
		return seat.getChildAt(1).getVisibility() == View.VISIBLE;
	}

	/** Draws and discards the first card of the other player's hand. */
	static void playTurn(OtherPlayer other) throws Exception {
		int card = other.send("DRAW").getJSONObject("ok").getJSONArray("hand").getInt(0);
		other.send("DISCARD", "card", card);
	}

	static void pickAndDiscard(BaiVietActivity table, SeatGeneral mine) {
		((android.view.ViewGroup) mine.getChildAt(mine.getChildCount() - 1)).getChildAt(0).performClick();
		table.findViewById(R.id.danh).performClick();
	}

	@Test
	public void roundFromReadyToResults() throws Exception {
		OtherPlayer other = new OtherPlayer();
		BaiVietActivity table = open("PHOM-2");
		sit(table, 0);
		other.send("JOIN_TABLE", "gameid", "PHOM", "tableid", "PHOM-2", "seat", 1);
		StandIn.await(() -> table.seats.containsKey(other.userId));
		assertTrue(shown(table.controls, R.id.batdau));
		other.send("READY");
		table.findViewById(R.id.batdau).performClick();
		SeatGeneral mine = table.seats.get(me());
		SeatGeneral theirs = table.seats.get(other.userId);
		StandIn.await(() -> cards(mine) == 10 && shown(table.controls, R.id.danh) && shown(table.controls, R.id.tuxepbai)
				&& countingDown(mine));

		pickAndDiscard(table, mine);
		StandIn.await(() -> cards(mine) == 9 && countingDown(theirs) && !shown(table.controls, R.id.danh));
		playTurn(other);
		StandIn.await(() -> cards(theirs) == 1 && shown(table.controls, R.id.an) && shown(table.cardController, R.id.card_center_indicator));
		table.findViewById(R.id.card_center_indicator).performClick();
		StandIn.await(() -> cards(mine) == 10 && shown(table.controls, R.id.danh));
		pickAndDiscard(table, mine);
		StandIn.await(() -> cards(mine) == 9);
		playTurn(other);
		StandIn.await(() -> shown(table.controls, R.id.an));
		table.findViewById(R.id.an).performClick();
		StandIn.await(() -> cards(mine) == 10 && cards(theirs) == 1);
		table.findViewById(R.id.tuxepbai).performClick();
		StandIn.await(() -> countingDown(theirs));
		other.send("SURRENDER");
		StandIn.await(() -> table.resultAlert.getChildCount() == 2 && shown(table.controls, R.id.tieptuc));
		table.findViewById(R.id.tieptuc).performClick();
		StandIn.await(() -> shown(table.controls, R.id.batdau) && cards(mine) == 0);
	}

	static android.app.Dialog openChat(BaiVietActivity table) {
		table.findViewById(R.id.buttonChat).performClick();
		return org.robolectric.shadows.ShadowDialog.getLatestDialog();
	}

	static android.widget.LinearLayout column(android.app.Dialog chat, int id) {
		return (android.widget.LinearLayout) chat.findViewById(id);
	}

	@Test
	public void chatTemplatesTextAndEmotionsReachTheTable() throws Exception {
		OtherPlayer other = new OtherPlayer();
		other.send("JOIN_TABLE", "gameid", "PHOM", "tableid", "PHOM-3", "seat", 1);
		BaiVietActivity table = open("PHOM-3");
		sit(table, 0);
		other.send("CHAT", "to", "PHOM-3", "msg", "hi there");
		other.send("CHAT", "to", "PHOM-3", "msg", ":e3:");
		StandIn.await(() -> table.chatController.getChildCount() == 2);
		assertTrue(table.chatController.getChildAt(1) instanceof com.ixnevan.customviews.base.emotion.EmotionView2);

		android.app.Dialog chat = openChat(table);
		assertTrue(shown(chat.getWindow().getDecorView(), R.id.scroll_chat_history));
		assertTrue(((android.widget.TextView) chat.findViewById(R.id.ln_chat_history)).getText().toString().contains("hi there"));
		Button preset = (Button) column(chat, R.id.template_column_left).getChildAt(0);
		assertEquals("Take it if you dare", preset.getText().toString());
		assertEquals("One more meld to go", ((Button) column(chat, R.id.template_column_right).getChildAt(0)).getText().toString());
		assertEquals(5, column(chat, R.id.template_column_left).getChildCount());
		preset.performClick();
		assertEquals("Take it if you dare", other.push("CHAT").getString("msg"));
		assertTrue(!chat.isShowing());

		chat = openChat(table);
		com.ixnevan.customviews.EditTextWithClear editor = (com.ixnevan.customviews.EditTextWithClear) chat.findViewById(R.id.chat_editor);
		editor.setText("   ");
		chat.findViewById(R.id.chat_btn_send).performClick();
		assertTrue(chat.isShowing());
		editor.setText("gg");
		chat.findViewById(R.id.chat_btn_send).performClick();
		assertEquals("gg", other.push("CHAT").getString("msg"));
		StandIn.await(() -> table.chatController.getHistory().size() == 4);

		chat = openChat(table);
		android.widget.LinearLayout left = column(chat, R.id.template_column_left);
		left.getChildAt(left.getChildCount() - 1).performClick();
		android.app.Dialog add = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((com.ixnevan.customviews.EditTextWithClear) add.findViewById(R.id.chat_editor)).setText("My saved line");
		add.findViewById(R.id.btn_accept_add).performClick();
		assertTrue(!chat.isShowing());
		chat = openChat(table);
		assertEquals("My saved line", ((Button) column(chat, R.id.template_column_left).getChildAt(4)).getText().toString());
	}

	/** A seated table whose round has begun. */
	BaiVietActivity playing(OtherPlayer other, String tableId) throws Exception {
		BaiVietActivity table = open(tableId);
		sit(table, 0);
		other.send("JOIN_TABLE", "gameid", "PHOM", "tableid", tableId, "seat", 1);
		other.send("READY");
		StandIn.await(() -> table.seats.containsKey(other.userId));
		table.findViewById(R.id.batdau).performClick();
		StandIn.await(() -> shown(table.controls, R.id.danh));
		return table;
	}

	static android.app.AlertDialog menu(BaiVietActivity table) {
		table.findViewById(R.id.buttonBack).performClick();
		return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void leaveByBackConfirmAndMenu() throws Exception {
		BaiVietActivity standing = open("PHOM-4");
		standing.onBackPressed();
		StandIn.await(standing::isFinishing);

		BaiVietActivity seated = playing(new OtherPlayer(), "PHOM-5");
		seated.onBackPressed();
		android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals(seated.getString(R.string.backmenu_message_when_playing),
				((android.widget.TextView) confirm.findViewById(R.id.dialog_default_message)).getText().toString());
		confirm.findViewById(R.id.dialog_default_positivebutton).performClick();
		StandIn.await(seated::isFinishing);

		BaiVietActivity table = open("PHOM-6");
		sit(table, 0);
		assertEquals(3, menu(table).getListView().getCount());
		shadowOf(menu(table)).clickOnItem(0);
		StandIn.await(() -> !table.seats.containsKey(me()) && slot(table, 0) != null);
		assertEquals(2, menu(table).getListView().getCount());
		shadowOf(menu(table)).clickOnItem(1);
		StandIn.await(table::isFinishing);
		assertEquals(com.ixnevan.us.FriendListActivity.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void profileShowsMoneyAndKickThenAGiftReachesEveryone() throws Exception {
		OtherPlayer other = new OtherPlayer();
		BaiVietActivity table = open("PHOM-7");
		sit(table, 0);
		other.send("JOIN_TABLE", "gameid", "PHOM", "tableid", "PHOM-7", "seat", 1);
		StandIn.await(() -> table.seats.containsKey(other.userId));
		table.seats.get(me()).performClick();
		View kick = table.findViewById(R.id.profile_kick);
		assertTrue(kick.getVisibility() != View.VISIBLE);
		table.seats.get(other.userId).performClick();
		android.widget.TextView money = (android.widget.TextView) table.findViewById(R.id.profile_money);
		StandIn.await(() -> money.getText().toString().equals(com.ixnevan.utils.CashFormatter.format(50000)));
		assertTrue(kick.getVisibility() == View.VISIBLE);

		table.findViewById(R.id.profile_gift).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult shop = shadowOf(table).getNextStartedActivityForResult();
		com.ixnevan.us.ShopActivity shopActivity = Robolectric.buildActivity(com.ixnevan.us.ShopActivity.class, shop.intent).setup().get();
		android.widget.ListView gifts = (android.widget.ListView) shopActivity.findViewById(R.id.shop_list);
		StandIn.await(() -> gifts.getCount() == 3);
		gifts.performItemClick(null, 0, 0);
		shadowOf(table).receiveResult(shop.intent, shadowOf(shopActivity).getResultCode(), shadowOf(shopActivity).getResultIntent());
		org.json.JSONObject gift = other.push("SEND_GIFT");
		assertEquals(other.userId, gift.getJSONArray("to").getString(0));
		StandIn.await(() -> table.giftController.getChildCount() == 1 && SessionManager.getInstance().getCurrentUser().money == 49500);
	}

	@Test
	public void errorNotificationStatusAndReconnect() throws Exception {
		OtherPlayer other = new OtherPlayer();
		other.send("JOIN_TABLE", "gameid", "PHOM", "tableid", "PHOM-8", "seat", 0);
		BaiVietActivity table = open("PHOM-8");
		StandIn.await(() -> table.seats.containsKey(other.userId));
		Button taken = slot(table, 1);
		new OtherPlayer().send("JOIN_TABLE", "gameid", "PHOM", "tableid", "PHOM-8", "seat", 1);
		taken.performClick();
		StandIn.await(() -> "That seat is taken".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

		standIn.server.pushAll("NOTIFICATION", new org.json.JSONObject().put("msg", "seat_sit").put("disp_time", 3));
		android.view.ViewGroup notices = (android.view.ViewGroup) table.findViewById(R.id.panel_game_noti);
		StandIn.await(() -> notices.getChildCount() == 1);
		assertEquals("Sit", ((android.widget.TextView) notices.getChildAt(0)).getText().toString());

		other.send("READY");
		StandIn.await(() -> label(table.seats.get(other.userId)).contains("Ready"));

		SeatGeneral before = table.seats.get(other.userId);
		standIn.login();
		StandIn.await(() -> table.seats.containsKey(other.userId) && table.seats.get(other.userId) != before);
		other.send("CHAT", "to", "PHOM-8", "msg", "welcome back");
		StandIn.await(() -> table.chatController.getHistory().size() == 1);
	}

	static String label(SeatGeneral seat) {
		return ((android.widget.TextView) seat.getChildAt(2)).getText().toString();
	}

	/** Opens the chip purchase from the get-chip button and hands its answer back to the table. */
	static void buyChips(BaiVietActivity table) {
		table.getChipLayout.performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult purchase = shadowOf(table).getNextStartedActivityForResult();
		assertEquals(10000, purchase.requestCode);
		billing.PurchaseActivity billing = Robolectric.buildActivity(billing.PurchaseActivity.class, purchase.intent).setup().get();
		shadowOf(table).receiveResult(purchase.intent, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
	}

	@Test
	public void getChipBuysOnlyWhenBillingPaid() throws Exception {
		BaiVietActivity table = open("PHOM-9");
		sit(table, 0);
		buyChips(table);
		StandIn.await(() -> !table.findViewById(R.id.table_loading).isShown());
		assertEquals(50000, SessionManager.getInstance().getCurrentUser().money);
		billing.PurchaseActivity.setPaid(true);
		try {
			buyChips(table);
			StandIn.await(() -> label(table.seats.get(me())).contains(com.ixnevan.utils.CashFormatter.format(60000)));
		} finally {
			billing.PurchaseActivity.setPaid(false);
		}
	}
}
