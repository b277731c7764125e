/*
 * Robolectric tests of the PHOM lobby against the StandIn rule's server. Helpers build the lobby
 * from a PHOM HomeGalleryItem extra and collect table views out of the RelativeLayout groups in
 * tableListLayout. They also seat extra guests through raw sockets that speak the server's
 * one-JSON-object-a-line protocol. Each test waits with StandIn.await for loaded or pushed state,
 * then checks table tags, seat counts, filters, the bet-level slider, saved tables and the Intents
 * the buttons start.
 */
package com.ixnevan.us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.games.GameRuleManager;
import com.ixnevan.network.SessionManager;
import com.ixnevan.network.StandIn;
import com.ixnevan.network.request.FriendsService;
import com.ixnevan.network.request.ServerActions;
import com.ixnevan.object.HomeGalleryItem;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.AppConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LobbyActivity_3_2_19Test {
	@Rule
	public final StandIn standIn = new StandIn();

	/** The table views shown, group by group. */
	static List<View> tables(LobbyActivity_3_2_19 lobby) {
		// Children that aren't RelativeLayouts are skipped. In the first test, 7 children yield 12
		// tables, so a group holds several tables.
		List<View> tables = new ArrayList<View>();
		for (int i = 0; i < lobby.tableListLayout.getChildCount(); i++)
			if (lobby.tableListLayout.getChildAt(i) instanceof RelativeLayout) {
				ViewGroup group = (ViewGroup) lobby.tableListLayout.getChildAt(i);
				for (int j = 0; j < group.getChildCount(); j++)
					tables.add(group.getChildAt(j));
			}
		return tables;
	}

	static ActivityController<LobbyActivity_3_2_19> start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LobbyActivity_3_2_19.class)
				.putExtra("com.iwin.homegalleryitem.id", new HomeGalleryItem("phom", "PHOM", "Phỏm", 0));
		// setup() runs create, start and resume. Returning the controller lets a test pause, stop
		// and destroy this lobby later.
		return Robolectric.buildActivity(LobbyActivity_3_2_19.class, intent).setup();
	}

	/** The PHOM lobby, logged in, once its rules and twelve tables show. */
	LobbyActivity_3_2_19 open() throws Exception {
		standIn.login();
		LobbyActivity_3_2_19 lobby = start().get();
		StandIn.await(() -> tables(lobby).size() == 12 && lobby.gameRules.length == 2);
		return lobby;
	}

	static Intent started(LobbyActivity_3_2_19 lobby) {
		// A lambda cannot assign a local, so the one-element array carries the Intent out of the
		// polled condition.
		Intent[] intent = new Intent[1];
		StandIn.await(() -> (intent[0] = shadowOf(lobby).getNextStartedActivity()) != null);
		return intent[0];
	}

	static String text(View table, int id) {
		return ((TextView) table.findViewById(id)).getText().toString();
	}

	/** A new guest, once the stand-in has seated it at the table. */
	static void guest(String tableId, int seat) throws Exception {
		// This is a separate connection from the app's session. Its LOGIN carries no userid, so
		// GameServer makes a fresh guest, which JOIN_TABLE then seats.
		Socket guest = new Socket(AppConfig.serverHost, AppConfig.serverPort);
		guest.getOutputStream().write(("{\"id\":1,\"action\":\"LOGIN\"}\n{\"id\":2,\"action\":\"JOIN_TABLE\",\"data\":"
				+ "{\"gameid\":\"PHOM\",\"tableid\":\"" + tableId + "\",\"seat\":" + seat + "}}\n").getBytes());
		BufferedReader in = new BufferedReader(new InputStreamReader(guest.getInputStream()));
		// Skips the LOGIN reply and any pushes until the reply to request 2 arrives, so the seat
		// is taken before this returns. The socket is left open.
		while (!in.readLine().startsWith("{\"id\":2"))
			;
	}

	@Test
	public void opensFromHomeWithTheGameInfosRuleTabsAndThePushedTablesByBetLevel() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		StandIn.await(() -> home.gameList.getChildCount() > 0);
		home.gameList.getChildAt(0).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		LobbyActivity_3_2_19 lobby = Robolectric.buildActivity(LobbyActivity_3_2_19.class, intent).setup().get();
		StandIn.await(() -> tables(lobby).size() == 12 && lobby.gameRules.length == 2);
		assertEquals("Phỏm", text(lobby.tabLobby, R.id.main_rule));
		assertEquals("Phỏm không gửi", text(lobby.tabLobby, R.id.rule1));
		assertEquals(View.GONE, lobby.tabLobby.findViewById(R.id.rule2).getVisibility());
		assertEquals(7, lobby.tableListLayout.getChildCount());
		// Index 5 is PHOM-6, a 4-seat table at the 5K level whose lock shows while it has free
		// seats.
		View table = tables(lobby).get(5);
		assertEquals("PHOM-6", table.getTag());
		assertEquals("5K", text(table, R.id.lobby_table_bet));
		assertEquals("0/4", text(table, R.id.seat_state));
		assertEquals(View.VISIBLE, table.findViewById(R.id.lock_state).getVisibility());
		guest("PHOM-1", 0);
		// The guest's seat reaches the open lobby as an update, taking PHOM-1 from 0/4 to 1/4.
		StandIn.await(() -> "1/4".equals(text(tables(lobby).get(0), R.id.seat_state)));
		guest("PHOM-8", 0);
		guest("PHOM-8", 1);
		// PHOM-8 has two seats, so two guests fill it. A full table hides its lock and dims its
		// background to 0.6 alpha, while PHOM-6 stays at 1.
		View full = tables(lobby).get(7);
		StandIn.await(() -> "2/2".equals(text(full, R.id.seat_state)));
		assertEquals(View.GONE, full.findViewById(R.id.lock_state).getVisibility());
		assertEquals(0.6f, full.findViewById(R.id.bg_table).getAlpha(), 0);
		assertEquals(1f, table.findViewById(R.id.bg_table).getAlpha(), 0);
		assertEquals(View.GONE, lobby.findViewById(R.id.lobby_loading).getVisibility());
	}

	@Test
	public void filtersHideWhatTheyExcludeAndAreRestoredOnTheNextOpen() throws Exception {
		// Seated before the lobby opens: one player each at PHOM-1 and PHOM-4, and two at PHOM-8.
		// That leaves three non-empty tables, one of them full.
		standIn.login();
		guest("PHOM-1", 0);
		guest("PHOM-4", 0);
		guest("PHOM-8", 0);
		guest("PHOM-8", 1);
		ActivityController<LobbyActivity_3_2_19> controller = start();
		LobbyActivity_3_2_19 lobby = controller.get();
		StandIn.await(() -> tables(lobby).size() == 12 && lobby.seatFilter != null);
		// The empty filter takes 12 tables to 3, and the full filter then drops PHOM-8, leaving 2.
		// Seat count 2 keeps only PHOM-4, shown as 1/2.
		lobby.emptyTableFilter.performClick();
		StandIn.await(() -> tables(lobby).size() == 3);
		lobby.fullTableFilter.performClick();
		StandIn.await(() -> tables(lobby).size() == 2);
		lobby.seatFilter.findViewWithTag(2).performClick();
		StandIn.await(() -> tables(lobby).size() == 1);
		assertEquals("1/2", text(tables(lobby).get(0), R.id.seat_state));
		controller.pause().stop().destroy();

		// The choices outlive the destroyed lobby: the next one comes up with both filters
		// unchecked, seat 2 selected, and so one table.
		LobbyActivity_3_2_19 again = start().get();
		StandIn.await(() -> again.seatFilter != null && tables(again).size() == 1);
		assertFalse(again.emptyTableFilter.isChecked());
		assertFalse(again.fullTableFilter.isChecked());
		assertEquals(2, again.seatFilter.getSelectedSeat());
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land")
	public void aBetLevelOfTheSliderListsItsTablesWhichLaterPushesUpdateInPlace() throws Exception {
		LobbyActivity_3_2_19 lobby = open();
		// Gallery children exist only for visible positions, so position 2 is found by subtracting
		// the first visible position.
		View level = lobby.sliderGallery.getChildAt(2 - lobby.sliderGallery.getFirstVisiblePosition());
		float x = level.getLeft() + level.getWidth() / 2f, y = level.getHeight() / 2f;
		// A down and an up at the same point, 50 ms apart, make a tap on that level's center.
		lobby.sliderGallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		lobby.sliderGallery.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		StandIn.await(() -> tables(lobby).size() == 4);
		// Idling the main looper for a second lets the gallery settle on the tapped level before
		// its selection is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, lobby.sliderGallery.getSelectedItemPosition());
		List<View> before = tables(lobby);
		assertEquals("PHOM-5", before.get(0).getTag());
		assertEquals(View.INVISIBLE, before.get(0).findViewById(R.id.lobby_table_bet).getVisibility());

		StandIn.Replies created = new StandIn.Replies();
		// Creates a 5K table through the app's own session; 5K is level 2's bet.
		SessionManager.getInstance().send(ServerActions.CREATE_TABLE, FriendsService.data("gameid", "PHOM", "blind", "5K"), created);
		created.take();
		StandIn.await(() -> tables(lobby).size() == 5);
		// The first four views are the same objects as before, so the push updates the list in
		// place and appends PHOM-13 as an empty 0/4 table.
		assertEquals(before, tables(lobby).subList(0, 4));
		assertEquals("PHOM-13", tables(lobby).get(4).getTag());
		assertEquals("0/4", text(tables(lobby).get(4), R.id.seat_state));
	}

	@Test
	public void tablesSavedOnPauseShowOnTheNextStartWithoutTheServer() throws Exception {
		standIn.login();
		ActivityController<LobbyActivity_3_2_19> controller = start();
		StandIn.await(() -> tables(controller.get()).size() == 12);
		// Destroying the lobby saves its tables. The server is then closed, and the test waits
		// until SessionManager is disconnected, so the next lobby cannot load from it.
		controller.pause().stop().destroy();
		standIn.server.close();
		StandIn.await(() -> !SessionManager.getInstance().isConnected());

		LobbyActivity_3_2_19 lobby = start().get();
		StandIn.await(() -> tables(lobby).size() == 12);
		assertEquals("PHOM-12", tables(lobby).get(11).getTag());
		assertEquals("0/2", text(tables(lobby).get(11), R.id.seat_state));
	}

	@Test
	public void joinPlayNowCreateTableSelectTableAndFreeChipOpenWhatTheyName() throws Exception {
		LobbyActivity_3_2_19 lobby = open();
		// A guest at PHOM-3 makes it the table that play-now later opens.
		guest("PHOM-3", 0);
		tables(lobby).get(1).performClick();
		Intent join = started(lobby);
		assertEquals("com.ixnevan.games.songbai.BaiVietActivity", join.getComponent().getClassName());
		assertEquals("PHOM", join.getStringExtra("gameId"));
		assertEquals("PHOM-2", join.getStringExtra("tableId"));

		lobby.findViewById(R.id.btn_playnow).performClick();
		assertEquals("PHOM-3", started(lobby).getStringExtra("tableId"));
		lobby.findViewById(R.id.btn_create_table).performClick();
		// Creating a table joins the new PHOM-13, and the pushed table grows the list to 13.
		assertEquals("PHOM-13", started(lobby).getStringExtra("tableId"));
		StandIn.await(() -> tables(lobby).size() == 13);

		lobby.selectTableButton.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView levels = (ListView) popup.getContentView();
		// The popup lists the four bet levels. Choosing item 3 dismisses it and lists that level's
		// four tables, PHOM-9 first.
		assertEquals(4, levels.getCount());
		levels.performItemClick(null, 3, 3);
		assertFalse(popup.isShowing());
		StandIn.await(() -> tables(lobby).size() == 4 && "PHOM-9".equals(tables(lobby).get(0).getTag()));

		lobby.findViewById(R.id.btn_free_chip).performClick();
		Intent freeChip = started(lobby);
		assertEquals("com.ixnevan.us.FriendListActivity", freeChip.getComponent().getClassName());
		assertEquals(2, freeChip.getIntExtra("com.ixnevan.friendlistactivity.mode", 0));
		// Free chip opens the friend list in mode 2, with an SMS format that has a %s placeholder.
		assertTrue(freeChip.getStringExtra("com.ixnevan.friendlistactivity.sms_format").contains("%s"));
	}

	@Test
	public void aRuleTabShowsThatRulesTables() throws Exception {
		LobbyActivity_3_2_19 lobby = open();
		View tab = lobby.tabLobby.findViewById(R.id.rule1);
		tab.performClick();
		// Rule tab 1 switches the lobby's game to PHOM_NOSEND, loads that rule's twelve tables,
		// and moves the selection off the main tab.
		StandIn.await(() -> tables(lobby).size() == 12 && "PHOM_NOSEND-1".equals(tables(lobby).get(0).getTag()));
		assertEquals("PHOM_NOSEND", lobby.gameItem.getGameId());
		assertTrue(tab.isSelected());
		assertFalse(lobby.tabLobby.findViewById(R.id.main_rule).isSelected());

		// NONE gets an empty rule list, and a lobby built for it keeps NONE as its game id.
		GameRuleManager.getInstance().setRules("NONE", new JSONArray());
		Intent none = new Intent(lobby, LobbyActivity_3_2_19.class).putExtra("com.iwin.homegalleryitem.id", new HomeGalleryItem("", "NONE", "None", 0));
		assertEquals("NONE", Robolectric.buildActivity(LobbyActivity_3_2_19.class, none).setup().get().gameItem.getGameId());
	}
}
