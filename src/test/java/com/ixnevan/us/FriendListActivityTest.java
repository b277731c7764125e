/*
 * Runs FriendListActivity against the StandIn server, with extra raw socket clients that log in as
 * guests and befriend the user. It covers the friend list with online, offline and playing states,
 * the filter spinner and search box, and the invite mode with the message a friend's socket
 * receives. It also covers the SMS mode over a contacts provider with a confirm dialog, sending
 * chips and a gift from the sidebar, and importing contacts once accepted. Server replies arrive
 * asynchronously, so rows and toasts are awaited by polling the main looper.
 */
package com.ixnevan.us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.network.SessionManager;
import com.ixnevan.network.StandIn;
import com.ixnevan.us.dev3221.R;

import gameserver.FriendServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FriendListActivityTest {
	@Rule
	public final StandIn standIn = new StandIn();
	/**
	 * Sockets opened by friend(), closed after each test so those guests disconnect.
	 */
	private final List<Socket> guests = new ArrayList<Socket>();
	private String me;

	@Before
	public void logIn() throws Exception {
		// cachedFriends is static, so it is cleared to keep an earlier test's list from showing.
		FriendListActivity.cachedFriends = null;
		standIn.login();
		// me is the logged-in user's id, which shows up in invites, SMS text and the server's
		// records.
		me = SessionManager.getInstance().getCurrentUser().userId;
	}

	@After
	public void closeGuests() throws Exception {
		for (Socket guest : guests)
			guest.close();
	}

	@Test
	public void listsTheFriendsWithTheirStatesAndNarrowsThemByFilterAndSearch() throws Exception {
		FriendListActivity list = open(0, null).get();
		StandIn.await(() -> list.emptyMessageView.getVisibility() == View.VISIBLE);
		assertEquals("No friends to show", list.emptyMessageView.getText().toString());
		friend();
		Socket offline = friend();
		Socket playing = friend();
		// Closing this socket makes that friend offline; the raw JOIN_TABLE line below makes the
		// other one playing.
		offline.close();
		playing.getOutputStream().write("{\"id\":3,\"action\":\"JOIN_TABLE\",\"data\":{\"gameid\":\"PHOM\",\"tableid\":\"PHOM-1\"}}\n".getBytes());
		// Three clients remain once one guest's socket closes: the user and the two open guests.
		StandIn.await(() -> standIn.server.clients.size() == 3 && FriendServer.of(standIn.server).playing.contains("guest4"));
		awaitRows(list, "Guest 2: Online", "Guest 3: Offline", "Guest 4: Playing");
		assertEquals(View.GONE, list.emptyMessageView.getVisibility());
		// In mode 0, position 1 keeps online and playing friends, 2 keeps offline ones, 3 keeps
		// playing ones and 0 shows all.
		list.filterSpinner.selectPosition(1, true);
		awaitRows(list, "Guest 2: Online", "Guest 4: Playing");
		// A friend added while a filter is on appears without reopening the list.
		friend();
		awaitRows(list, "Guest 2: Online", "Guest 4: Playing", "Guest 5: Online");
		list.filterSpinner.selectPosition(2, true);
		awaitRows(list, "Guest 3: Offline");
		list.filterSpinner.selectPosition(3, true);
		awaitRows(list, "Guest 4: Playing");
		list.filterSpinner.selectPosition(0, true);
		// Searching for "3" leaves only Guest 3 and reveals the clear button.
		list.searchInput.setText("3");
		awaitRows(list, "Guest 3: Offline");
		assertEquals(View.VISIBLE, list.clearButton.getVisibility());
		// Clearing empties the box, hides the button and brings back every friend under filter 0.
		list.clearButton.performClick();
		assertEquals("", list.searchInput.getText().toString());
		assertEquals(View.GONE, list.clearButton.getVisibility());
		awaitRows(list, "Guest 2: Online", "Guest 3: Offline", "Guest 4: Playing", "Guest 5: Online");
	}

	@Test
	public void invitesFromTheTableAsksForTheFilterAndTheInviteReachesTheFriend() throws Exception {
		Socket online = friend();
		// This guest is befriended, then disconnected, so it shows as offline.
		friend().close();
		StandIn.await(() -> standIn.server.clients.size() == 2);
		// Mode 1 opens with the invite title and the filter on Online, so the offline friend stays
		// hidden until position 1 is chosen.
		FriendListActivity list = open(1, null).get();
		assertEquals("INVITE FRIENDS", ((TextView) list.findViewById(R.id.bar_title)).getText().toString());
		assertEquals("Online", list.filterSpinner.getSelectedItem().toString());
		awaitRows(list, "Guest 2: Online");
		list.filterSpinner.selectPosition(1, true);
		assertEquals("Friend list", list.filterSpinner.getSelectedItem().toString());
		awaitRows(list, "Guest 2: Online", "Guest 3: Offline");
		// The first row's action sends an INVITE to that friend's socket, carrying the inviter's
		// id and the position 3 that open passes.
		row(list, 0).findViewById(R.id.friend_action).performClick();
		JSONObject invite = new JSONObject(new BufferedReader(new InputStreamReader(online.getInputStream())).readLine());
		assertEquals("INVITE", invite.getString("action"));
		assertEquals(me, invite.getJSONObject("from").getString("userid"));
		assertEquals(3, invite.getInt("position"));
		StandIn.await(() -> "Invited Guest 2".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void sendsTheFreeChipSmsToTheChosenContactOnlyOnceConfirmed() {
		// Registers Contacts under the contacts authority, so the activity's phone lookups get its
		// two rows.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		FriendListActivity list = open(2, "IX CHIP %s").get();
		awaitRows(list, "Alice: 0902", "Bob: 0901");
		SmsManager sms = SmsManager.getDefault();
		row(list, 1).findViewById(R.id.friend_action).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("Send Bob an SMS inviting them, for free chips?",
				((TextView) confirm.findViewById(R.id.dialog_default_message)).getText().toString());
		// Declining closes the dialog and sends no SMS.
		confirm.findViewById(R.id.dialog_default_negativebutton).performClick();
		assertFalse(confirm.isShowing());
		assertNull(shadowOf(sms).getLastSentTextMessageParams());
		row(list, 0).findViewById(R.id.friend_action).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_default_positivebutton).performClick();
		assertEquals("0902", shadowOf(sms).getLastSentTextMessageParams().getDestinationAddress());
		// The text is the sms_format extra with %s replaced by the user's id: "IX CHIP %s" becomes
		// "IX CHIP " followed by me.
		assertEquals("IX CHIP " + me, shadowOf(sms).getLastSentTextMessageParams().getText());
	}

	@Test
	public void sendsChipsAndAGiftToTheChosenFriend() throws Exception {
		friend();
		FriendListActivity list = open(0, null).get();
		awaitRows(list, "Guest 2: Online");
		assertEquals(View.GONE, list.sidebar.getVisibility());
		ListView rows = list.findViewById(R.id.friendlist_list);
		// Clicking a row selects that friend and opens the sidebar.
		rows.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, list.sidebar.getVisibility());
		// The row's activated state is checked only after the looper idles.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rows.getChildAt(0).isActivated());
		// A new friend joining keeps Guest 2 selected, and the sends below still go to Guest 2.
		friend();
		awaitRows(list, "Guest 2: Online", "Guest 3: Online");
		list.findViewById(R.id.send_chip).performClick();
		StandIn.await(() -> "Sent 1000 chips to Guest 2".equals(ShadowToast.getTextOfLatestToast()));
		// users is keyed by user id, so the friend shown as Guest 2 is guest2 here.
		assertEquals(51000, standIn.server.users.get("guest2").money);
		list.findViewById(R.id.send_gift).performClick();
		StandIn.await(() -> "Sent a gift to Guest 2".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Arrays.asList(me), FriendServer.of(standIn.server).gifts.get("guest2"));
		assertEquals(48500, SessionManager.getInstance().getCurrentUser().money);
	}

	@Test
	public void importsTheContactsOnlyOnceAccepted() {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		FriendListActivity list = open(0, null).get();
		// The import button asks for consent in a dialog before any contact is read.
		list.findViewById(R.id.import_friend).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("Let Ixnevan read your contacts to find your friends?",
				((TextView) confirm.findViewById(R.id.dialog_default_message)).getText().toString());
		confirm.findViewById(R.id.dialog_default_negativebutton).performClick();
		assertFalse(confirm.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		// After declining and idling no newer dialog exists, so no import has started.
		assertSame(confirm, ShadowDialog.getLatestDialog());
		list.findViewById(R.id.import_friend).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_default_positivebutton).performClick();
		// Accepting shows a progress dialog while the import runs; once the success toast appears
		// it must be closed.
		StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Importing contacts…", shadowOf(progress).getMessage().toString());
		StandIn.await(() -> "Imported 2 contacts".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(progress.isShowing());
		// The server keeps the imported contacts under the user's id as name and phone pairs, in
		// provider order.
		assertEquals("[{\"phone\":\"0902\",\"name\":\"Alice\"},{\"phone\":\"0901\",\"name\":\"Bob\"}]",
				FriendServer.of(standIn.server).contacts.get(me).toString());
	}

	/**
	 * Builds and sets up the activity with the given mode, a fixed position of 3 and an SMS format
	 * that may be null.
	 */
	private ActivityController<FriendListActivity> open(int mode, String smsFormat) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendListActivity.class)
				.putExtra("com.ixnevan.friendlistactivity.mode", mode).putExtra("com.ixnevan.friendlistactivity.position", 3)
				.putExtra("com.ixnevan.friendlistactivity.sms_format", smsFormat);
		return Robolectric.buildActivity(FriendListActivity.class, intent).setup();
	}

	/** A second client of the stand-in: a new guest, made the user's friend. */
	private Socket friend() throws Exception {
		Socket guest = new Socket("127.0.0.1", standIn.server.port());
		guests.add(guest);
		Writer out = new OutputStreamWriter(guest.getOutputStream(), StandardCharsets.UTF_8);
		// Each guest logs in and then asks to befriend the user; the first reply line answers the
		// login, and the second must carry status 0.
		out.write("{\"id\":1,\"action\":\"LOGIN\"}\n{\"id\":2,\"action\":\"ADD_FRIEND\",\"data\":{\"userid\":\"" + me + "\"}}\n");
		out.flush();
		BufferedReader in = new BufferedReader(new InputStreamReader(guest.getInputStream(), StandardCharsets.UTF_8));
		in.readLine();
		assertEquals(0, new JSONObject(in.readLine()).getInt("status"));
		return guest;
	}

	private static View row(FriendListActivity list, int position) {
		// Rows are built fresh from the adapter rather than read from the ListView, so every row
		// exists even when not laid out.
		return list.friendAdapter.getView(position, null, (ViewGroup) list.findViewById(R.id.friendlist_list));
	}

	private static void awaitRows(FriendListActivity list, String... expected) {
		// Polls until the rows match exactly, in order.
		StandIn.await(() -> rows(list).equals(Arrays.asList(expected)));
	}

	private static List<String> rows(FriendListActivity list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.friendAdapter.getCount(); i++) {
			View row = row(list, i);
			// Each row is read as "name: state".
			rows.add(((TextView) row.findViewById(R.id.friend_name)).getText() + ": "
					+ ((TextView) row.findViewById(R.id.friend_state)).getText());
		}
		return rows;
	}

	/** The phone's contacts: Alice and Bob. */
	public static final class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Fills only the requested columns from each row map, so a column not in the map comes
			// back null.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (Map<String, String> row : List.of(Map.of(Phone.DISPLAY_NAME, "Alice", Phone.NUMBER, "0902"),
					Map.of(Phone.DISPLAY_NAME, "Bob", Phone.NUMBER, "0901")))
				cursor.addRow(Arrays.stream(projection).map(row::get).toArray());
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
