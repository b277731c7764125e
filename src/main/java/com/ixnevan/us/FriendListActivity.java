/*
 * Activity that lists the player's friends and behaves one of three ways, chosen by the integer
 * mode read from the launching intent. onCreate finds the views, builds the FriendListAdapter and
 * fills the filter spinner for that mode. onResume shows the loading state and, when logged in,
 * requests friends through FriendsFetcher (mode 0) or FriendsService (mode 1); mode 2 instead
 * reuses the static cachedFriends or runs FriendsAsyncTask and listens for an "SMS_DELIVERED"
 * broadcast. Listener objects bring results back through the handler to showFriends or
 * deliverFriends, which refill the adapter and reapply the prefixed filter query that applyFilter
 * builds.
 */
package com.ixnevan.us;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.SessionManager;
import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.network.request.FriendsFetcher;
import com.ixnevan.network.request.FriendsService;
import com.ixnevan.network.request.ServerActions;
import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.CloseTopDialogBuilder;
import com.ixnevan.customviews.LobbySidebarButton;
import com.ixnevan.customviews.spinner.ActionMenuItem;
import com.ixnevan.games.model.Friend;
import com.ixnevan.games.model.InviteTarget;
import com.ixnevan.object.FriendInfo;
import com.ixnevan.us.adapter.FriendListAdapter;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.DimenUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.UiUtils;
import com.ixnevan.utils.contacts.ContactImportTask;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public class FriendListActivity extends BaseActivityOutGame {

	/**
	 * Prefix tokens that go before "@@@" in the query applyFilter sends to the adapter's filter.
	 */
	public static final CharSequence FILTER_PREFIX_ALL = "__FILTER_PREFIX_ALL__";
	public static final CharSequence FILTER_PREFIX_ONLINE = "__FILTER_PREFIX_ONLINE__";
	public static final CharSequence FILTER_PREFIX_OFFLINE = "__FILTER_PREFIX_OFFLINE__";
	public static final CharSequence FILTER_PREFIX_PLAYING = "__FILTER_PREFIX_PLAYING__";

	/**
	 * Static, so it is shared by every instance of this activity. Only populateFriends sets it,
	 * and only from the first non-empty result; nothing here clears it. While it is non-null,
	 * onResume skips the loading state and mode 2 reuses it instead of starting FriendsAsyncTask.
	 */
	public static Vector<Friend> cachedFriends = null;

	ButtonSpinner filterSpinner;
	ImageButton clearButton;
	EditText searchInput;

	/**
	 * Read from the extras in onCreate and 0 when there are none; it picks the spinner items, the
	 * data source and the title.
	 */
	public int mode = 0;

	private TextView titleView;

	private LobbySidebarButton importFriendButton;

	Handler handler = new Handler();

	/**
	 * Stays -1 only when the intent has no extras at all; if extras exist but lack the key,
	 * Bundle.getInt yields 0. In the same way smsFormat becomes null when the extras lack its key.
	 */
	int position = -1;
	String smsFormat = "";
	FriendListAdapter friendAdapter;
	PendingIntent smsDeliveredIntent;
	BroadcastReceiver smsDeliveredReceiver;

	LinearLayout loadingLayout;
	TextView emptyMessageView;
	ImageView searchIcon;
	FriendsListener friendsCallback = new FriendsListenerImpl(this);
	/**
	 * Filter item that showFriends and populateFriends restore on the spinner; onCreate sets it
	 * only in mode 1, to the online item.
	 */
	ActionMenuItem selectedFilter;
	private ListView friendListView;
	private LobbySidebarButton sendChipButton;
	private LobbySidebarButton sendGiftButton;

	private Session.StatusCallback sessionCallback = new SessionCallbackImpl(this);
	CountDownTimer timer;
	Request.GraphUserCallback graphUserCallback = new GraphUserCallbackImpl(this);

	/**
	 * Does nothing unless the session is open. Otherwise it sends an asynchronous Graph GET for
	 * "me/friends" with no parameters, and FacebookRequestCallback receives the reply.
	 */
	private void requestFacebookFriends(final Session session)
	{
		if (session.isOpened())
		{
			String path = "me/friends";
			Bundle parameters = null;
			Request friendRequest = new Request(session, path, parameters, HttpMethod.GET, new FacebookRequestCallback(this));
			friendRequest.executeAsync();
		}
	}

	// The adapter's filter expects "<prefix>@@@<search text>"
	static void applyFilter(FriendListActivity activity, CharSequence prefix, String text)
	{
		// With prefix FILTER_PREFIX_ONLINE and text "an", the query is
		// "__FILTER_PREFIX_ONLINE__@@@an".
		activity.friendAdapter.getFilter().filter(new StringBuilder().append(prefix).append("@@@").append(text));
		activity.friendAdapter.notifyDataSetChanged();
	}

	/**
	 * Static entry point that lets the listener classes reach the private populateFriends.
	 */
	static void deliverFriends(FriendListActivity activity, Vector<Friend> friends)
	{
		activity.populateFriends(friends);
	}

	/**
	 * Turns the search and filter controls back on that showLoading turned off, and hides the
	 * loading view before it shows either the list or the empty message.
	 */
	static void showFriends(FriendListActivity activity, FriendInfo[] friends, boolean resetFilter)
	{
		activity.filterSpinner.setEnabled(true);
		activity.searchInput.setEnabled(true);
		activity.loadingLayout.setVisibility(View.GONE);
		// An empty array leaves the adapter's current rows in place and only shows the empty
		// message.
		if (friends.length == 0)
		{
			activity.emptyMessageView.setVisibility(View.VISIBLE);
			activity.emptyMessageView.setText(activity.getString(R.string.friendlist_empty_message));
		}
		else
		{
			activity.emptyMessageView.setVisibility(View.GONE);
			// The selection is read before clear so it can be matched again by id against the new
			// data.
			Friend chosen = activity.friendAdapter.selected;
			activity.friendAdapter.clear();
			for (int i = 0; i < friends.length; i++)
			{
				activity.friendAdapter.addFriendInfo(friends[i]);
				// Points the selection at the fresh FriendInfo that has the same id, so later
				// sidebar actions use current data rather than the stale object.
				if (chosen != null && chosen.id.equals(friends[i].id))
					activity.friendAdapter.selected = friends[i];
			}
			// The sidebar is shown only while a friend is selected.
			if (activity.friendAdapter.selected == null)
				activity.sidebar.setVisibility(View.GONE);
			activity.friendAdapter.notifyDataSetChanged();
		}
		// When resetFilter is false, the saved filter and the current search text are applied
		// again; without this, refilling the adapter would show the list unfiltered.
		if (resetFilter)
		{
			activity.filterSpinner.selectPosition(0, true);
		}
		else
		{
			activity.filterSpinner.setSelectedItem(activity.selectedFilter);
			applyFilter(activity, FilterItemListener.prefix(activity.selectedFilter), activity.searchInput.getText().toString());
		}
	}

	/**
	 * Appends rows without clearing the adapter first, so it relies on showLoading having emptied
	 * the list.
	 */
	private void populateFriends(Vector<Friend> result)
	{

		// Only the first non-empty result is cached; later results never replace it.
		if (cachedFriends == null && result != null && !result.isEmpty())
		{
			cachedFriends = result;
		}		

		filterSpinner.setEnabled(true);
		searchInput.setEnabled(true);
		if (result != null && !result.isEmpty())
		{
			for (int i = 0; i < result.size(); i++)
			{
				friendAdapter.addFriend(result.elementAt(i));
			}
			friendAdapter.notifyDataSetChanged();
		}
		else
		{
			if (loadingLayout.getVisibility() == View.GONE)
			{
				emptyMessageView.setText(getString(R.string.friendlist_empty_message));
				emptyMessageView.setVisibility(View.VISIBLE);
			}
		}
		loadingLayout.setVisibility(View.GONE);
		filterSpinner.setSelectedItem(selectedFilter);
	}

	/**
	 * The result comes back to this activity through FriendsFetchListener.
	 */
	final void fetchFriendsOnSync()
	{
		Logger.debug("BaseActivityOutGame", "Get friend list when sync facebook");
		FriendsFetcher.fetch(new FriendsFetchListener(this));

	}

	/**
	 * Empties the list and locks search and filtering until showFriends or populateFriends turns
	 * them back on.
	 */
	final void showLoading()
	{
		friendAdapter.clear();
		friendAdapter.notifyDataSetChanged();
		filterSpinner.setEnabled(false);
		searchInput.setEnabled(false);
		loadingLayout.setVisibility(View.VISIBLE);
		emptyMessageView.setVisibility(View.GONE);
	}

	/**
	 * Drops the activity's timer reference; it always returns null.
	 */
	static CountDownTimer clearTimer(FriendListActivity activity)
	{
		activity.timer = null;
		return null;
	}

	/**
	 * Fills the {App_game_name} placeholder in the confirm text with the app_name string; the
	 * accept and decline listeners receive this activity.
	 */
	static Dialog createImportConfirmDialog(FriendListActivity activity)
	{
		CloseTopDialogBuilder confirmDialog = new CloseTopDialogBuilder(activity);
		confirmDialog.setTitle(activity.getString(R.string.general_confirm));
		confirmDialog.setMessage(activity.getString(R.string.import_contactlist_confirm)
				.replace("{App_game_name}", activity.getString(R.string.app_name)));
		confirmDialog.setPositiveButton(activity.getString(R.string.general_accept), new ImportAcceptListener(activity));
		confirmDialog.setNegativeButton(activity.getString(R.string.general_decline), new ImportDeclineListener(activity));
		return confirmDialog.create();
	}


	/**
	 * Runs on every session state change, but the friends request goes out only once the session
	 * is open.
	 */
	protected final void onSessionStateChanged(Session session, SessionState state)
	{
		Logger.debug("BaseActivityOutGame", "Session state = " + state.name());
		requestFacebookFriends(session);

	}

	/**
	 * Builds the message as confirm1, a space, the recipient's display name, a space, then
	 * confirm2. Accepting hands the same recipient to SendChipConfirmListener.
	 */
	protected final void showSendChipConfirm(InviteTarget recipient)
	{
		CloseTopDialogBuilder confirmDialog = new CloseTopDialogBuilder(this);
		confirmDialog.setTitle(getString(R.string.general_confirm));
		confirmDialog.setMessage(getString(R.string.send_freechip_sms_confirm1) 
				+ " " + recipient.displayName + " " + getString(R.string.send_freechip_sms_confirm2));
		confirmDialog.setPositiveButton(getString(R.string.general_accept), new SendChipConfirmListener(this, recipient));

		confirmDialog.setNegativeButton(getString(R.string.general_decline), new CancelSendChipListener(this));
		Dialog alert = confirmDialog.create();
		alert.show();
	}

	@Override
	public final void onFacebookMessage(String action, final String message)
	{	
	}

	/**
	 * The handler was created with the activity on the main thread, so posting moves the work onto
	 * the UI thread.
	 */
	@Override
	public final void onFriendsReceived(JSONArray list)
	{
		handler.post(new FriendsReceivedRunnable(this, list));
	}

	@Override
	public final void onFriendsError(JSONArray msg)
	{

	}

	@Override
	public final void onServerMessage(ServerMessage message) throws JSONException
	{
		super.onServerMessage(message);
		// The base class handles the message first; only FRIEND_LIST replies are used here, and
		// their array is read from the "ok" key.
		if (UiUtils.matches(message.action, ServerActions.FRIEND_LIST))
		{
			JSONArray array = message.getJsonArray("ok");
			handler.post(new ServerFriendsRunnable(this, array));
		}
	}

	/**
	 * Hands the recipient to SendChipRunnable on the UI thread, so callers on other threads can
	 * use it.
	 */
	protected final void postSendChipConfirm(InviteTarget recipient)
	{
		runOnUiThread(new SendChipRunnable(this, recipient));
	}

	@Override
	public final void applyActivityBackground()
	{
		// Errors from a missing root view or from running out of memory while loading the drawable
		// are caught and logged, so the screen opens without its background.
		try
		{
			findViewById(R.id.activity_root).setBackgroundResource(R.drawable.bg_buychip);
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected final void onSetupComplete()
	{
	}

	@Override
	public void finish()
	{
		super.finish();
		// Plays the push_bottom_out animation as the exit transition.
		overridePendingTransition(0, R.anim.push_bottom_out);
	}

	/**
	 * The import runs in the background and reports to ContactImportListener; the progress
	 * indicator appears at once.
	 */
	protected final void importContacts()
	{
		ContactImportTask task = new ContactImportTask(getContentResolver());
		task.setListener(new ContactImportListener(this));
		task.execute();
		showProgress(
				UiUtils.getString(this, R.string.import_contactlist_importing),
				true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Requests with code 1254 are only logged. Requests with code 65432 go to the active
		// Facebook Session, so it can finish its login flow.
		if (requestCode == 1254)
		{
			switch (resultCode)
			{
			case RESULT_OK:
				Logger.debug("BaseActivityOutGame", "OKi");
				break;
			case RESULT_CANCELED:
				Logger.debug("BaseActivityOutGame", "Cancel");
				break;
			}
			return;
		}
		else if (requestCode == 65432)
		{
			Logger.debug("BaseActivityOutGame", "REquest code : " + requestCode + " data : " + data.toString());
			Session session = Session.getActiveSession();
			if (session != null)
			{
				session.onActivityResult(this, requestCode, resultCode, data);
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Views are looked up before the adapter is built, and the adapter exists before the mode
		// switch and the listeners use it.
		setLayout(R.layout.base_friendlist);
		DimenUtils.scaleView(findViewById(R.id.friendlist_panel));
		searchInput = ((EditText) findViewById(R.id.friendlist_search));
		filterSpinner = ((ButtonSpinner) findViewById(R.id.filter));
		sendChipButton = (LobbySidebarButton) findViewById(R.id.send_chip);
		sendGiftButton = (LobbySidebarButton) findViewById(R.id.send_gift);
		loadingLayout = (LinearLayout) findViewById(R.id.list_loading);
		friendListView = (ListView) findViewById(R.id.friendlist_list);
		emptyMessageView = (TextView) findViewById(R.id.emptymessage);
		clearButton = (ImageButton) findViewById(R.id.clear);
		searchIcon = (ImageView) findViewById(R.id.icon_search);
		titleView = (TextView) findViewById(R.id.bar_title);
		titleView.setText(titleView.getText().toString().toUpperCase());
		DimenUtils.scaleView(titleView);
		titleView.getLayoutParams().width = LinearLayout.LayoutParams.FILL_PARENT;
		importFriendButton = (LobbySidebarButton) findViewById(R.id.import_friend);
		DimenUtils.scaleView(importFriendButton);
		importFriendButton.findViewById(R.id.lobby_sidebarbutton_label).setVisibility(View.VISIBLE);
		
		// Hidden until a friend is selected.
		sidebar.setVisibility(View.GONE);
		emptyMessageView.setVisibility(View.GONE);
		searchIcon.setVisibility(View.VISIBLE);
		clearButton.setVisibility(View.GONE);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			mode = bundle.getInt("com.ixnevan.friendlistactivity.mode");
			position = bundle.getInt("com.ixnevan.friendlistactivity.position");
			smsFormat = bundle.getString("com.ixnevan.friendlistactivity.sms_format");
		}
		// The adapter starts empty; rows arrive later through showFriends or populateFriends.
		friendAdapter = new FriendListAdapter(getApplicationContext(), new ArrayList<Friend>(), new FriendAdapterListener(this), mode, new AdapterActionListener(this));
		friendListView.setAdapter(friendAdapter);

		switch (mode)
		{
		// Mode 1 offers only the online item (id 1) and the friend-list item (id 4), with online
		// selected; onResume reads this id.
		case 1:
			titleView.setVisibility(View.VISIBLE);
			ActionMenuItem item = new ActionMenuItem(1, getString(R.string.friendlist_filter_online));
			ActionMenuItem otherItem = new ActionMenuItem(4, getString(R.string.friendlist_filter_friendlist));
			filterSpinner.addItem(item);
			filterSpinner.addItem(otherItem);
			selectedFilter = item;
			filterSpinner.setOnFilterSelectedListener(new InviteFilterItemListener(this));
			break;
		case 0:
			// Facebook is used only when the button is linked. An already open session is queried
			// at once; otherwise sessionCallback triggers the request when the state changes.
			if (facebookButton.isLinked())
			{
				UiUtils.initFacebookSession(this, facebookButton, sessionCallback);
				if (Session.getActiveSession() != null && Session.getActiveSession().isOpened()){
					requestFacebookFriends(Session.getActiveSession());
				}
			}
			ActionMenuItem filterAll = new ActionMenuItem(0, getString(R.string.friendlist_filter_all));
			ActionMenuItem filterOnline = new ActionMenuItem(1, getString(R.string.friendlist_filter_online));
			ActionMenuItem filterOffline = new ActionMenuItem(2, getString(R.string.friendlist_filter_offline));
			ActionMenuItem filterPlaying = new ActionMenuItem(3, getString(R.string.friendlist_filter_playing));
			filterSpinner.addItem(filterAll);
			filterSpinner.addItem(filterOnline);
			filterSpinner.addItem(filterOffline);
			filterSpinner.addItem(filterPlaying);
			filterSpinner.setOnFilterSelectedListener(new FilterItemListener(this));
			break;
		case 2:
			break;
		}
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		clearButton.setOnClickListener(new ClearClickListener(this));

		filterSpinner.setOnClickListener(new FilterClickListener(this));
		
		sendChipButton.setOnClickListener(new SendChipClickListener(this));
		
		sendGiftButton.setOnClickListener(new SendGiftClickListener(this));
		
		importFriendButton.setOnClickListener(new ImportFriendClickListener(this));

		// Mode 2 hides the spinner and has no filter items, so the list always stays unfiltered.
		if (mode == 2)
		{
			filterSpinner.setVisibility(View.GONE);
			if (null != FriendListActivity.cachedFriends){
				populateFriends(cachedFriends);
			}else{
				FriendsAsyncTask task = new FriendsAsyncTask(this);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
					// executeOnExecutor is available from API 11
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				else
				{
					task.execute();
				}
			}
			// The PendingIntent and this receiver share the "SMS_DELIVERED" action, so delivery
			// reports come back to SmsDeliveredReceiver. onDestroy unregisters it.
			smsDeliveredIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent("SMS_DELIVERED"), 0);
			smsDeliveredReceiver = new SmsDeliveredReceiver(this);
			registerReceiver(smsDeliveredReceiver, new IntentFilter("SMS_DELIVERED"));
		}
		else if (mode == 1)
		{
			((TextView) findViewById(R.id.bar_title)).setText((getString(R.string.invitefriend_title))
					.toUpperCase());
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		try
		{
			// Only mode 2 registers the receiver; in other modes the exception from unregistering
			// is swallowed.
			unregisterReceiver(smsDeliveredReceiver);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Runs on each return to the screen, so the list is fetched again every time; in mode 2
	 * nothing is requested here.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		if (cachedFriends == null)
		{
			showLoading();
		}
		if (SessionManager.getInstance().isLoggedIn())
		{
			if (mode == 0)
			{
				fetchFriendsOnSync();
			}
			else if (mode == 1)
			{
				// Example: the online item (id 1) sends 0, and the friend-list item (id 4) sends
				// 1; the request also passes an empty string and 100.
				boolean isOnlyOnline = (filterSpinner.getSelectedItem().getFilterId() == 1);
				FriendsService.requestFriends(friendsCallback, "", isOnlyOnline ? 0 : 1, 100);
			}
		}
	}

}
