/*
 * Base Android activity for card-table screens: it finds and scales the shared table views,
 * registers for server events, and turns pushes (chat, gifts, room menu, player info, table
 * status, notifications) into changes on the seat views held in `seats`, keyed by user id.
 * Game-specific work goes to subclasses through the abstract hooks, while this class keeps the
 * state they share: `seats`, `pendingPlayerId`/`lastPlayerId` for turns, `playing`, and
 * `leaveAction`, which decides what follows a leave or stand-up result. onCreate registers with
 * EventDispatcher and the session and starts the check timer, and onDestroy undoes all three.
 * initViews must run before bindListeners, and setupTable must set `maxSeats` before refreshSeats
 * or the seat-index mapping is used.
 */
package com.ixnevan.games;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevan.customviews.ChatDialog;
import com.ixnevan.customviews.CloseTopDialogBuilder;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.GameSeatHolderView;
import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatClickListener;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SignalLevel;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.customviews.game.GameAlertExp;
import com.ixnevan.customviews.game.GameEffectView;
import com.ixnevan.customviews.game.GameGiftController;
import com.ixnevan.customviews.homenotification.HomeNotification;
import com.ixnevan.customviews.homenotification.NotificationItem;
import com.ixnevan.customviews.menu.ActionMenu;
import com.ixnevan.customviews.spinner.ActionMenuItem;
import com.ixnevan.customviews.v2.GameNotificationText;
import com.ixnevan.games.action.GameAction;
import com.ixnevan.games.customviews.EmotionView;
import com.ixnevan.games.model.GameState;
import com.ixnevan.games.songbai.BaiVietActivity;
import com.ixnevan.network.EventDispatcher;
import com.ixnevan.network.GameEventListener;
import com.ixnevan.network.GameNetworkListener;
import com.ixnevan.network.SessionManager;
import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.network.request.ChipService;
import com.ixnevan.network.request.FriendsService;
import com.ixnevan.network.request.ServerActions;
import com.ixnevan.object.ChatMessage;
import com.ixnevan.object.NotificationData;
import com.ixnevan.object.ShopItem;
import com.ixnevan.us.BaseActivity;
import com.ixnevan.us.FriendListActivity;
import com.ixnevan.us.HomeActivity;
import com.ixnevan.us.ShopActivity;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.us.profile.ProfilePanelNew;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.CardException;
import com.ixnevan.utils.DimenUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.UiUtils;
import com.ixnevan.utils.image.TableImageCache;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract table screen that subclasses complete with seat creation, turn and round handling,
 * server-event parsing and action controls.
 */
public abstract class GameActivity extends BaseActivity implements
		GameEventListener {

	/**
	 * Set by animateSwitch to the view that was switched in.
	 */
	View currentView;

	/**
	 * Shows the empty seat slots; refreshSeats clears it and refills one slot per free position.
	 */
	public GameSeatHolderView seatHolderView;
	TextView tableInfoLabel;

	/**
	 * When AppConfig.hideGameUi is set, initViews hides this and takes it off the root layout, but
	 * the field still refers to it.
	 */
	public GameGiftController giftController;

	Toast toast;

	/**
	 * Static entry to the private goHome for code that holds only a GameActivity reference.
	 */
	static void returnHome(GameActivity activity) {
		activity.goHome();
	}

	/**
	 * Runs the framework's default back handling, skipping this class's onBackPressed override,
	 * which would close the profile panel, send a leave request or open the leave dialog instead.
	 */
	static void performBack(GameActivity activity) {
		activity.superOnBackPressed();
	}

	static void performDefaultBack(GameActivity activity) {
		activity.superOnBackPressed();
	}

	/**
	 * Id 0 builds the leave-confirmation dialog; showMenuDialog removes it before each show, so
	 * the playing/not-playing message is chosen again every time.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 0:
			CloseTopDialogBuilder builder = new CloseTopDialogBuilder(this);
			// A user who is in a running round gets the warning text meant for leaving mid-game.
			if (isPlayingNow()) {
				builder.setMessage(getString(R.string.backmenu_message_when_playing));
			} else {
				builder.setMessage(getString(R.string.backmenu_message));
			}
			builder.setPositiveButton(getString(R.string.general_ok),
					new LeaveConfirmListener(this));
			builder.setNegativeButton(getString(R.string.general_cancel),
					new LeaveCancelListener(this));
			builder.setOnCancelListener(new LeaveDialogCancelListener(this));
			dialog = builder.create();
			break;
		// Any other id goes to the framework's default handling.
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Starts at Integer.MIN_VALUE; the `noSeat` parameter of setupTable is a different value and
	 * goes to maxSeats, not here.
	 */
	protected int noSeat = Integer.MIN_VALUE;
	protected boolean sitting = false;
	protected boolean waiting = false;
	/**
	 * -1 means no pending leave; 0 is set by onBackPressed, 1 and 0 make checkLeave and
	 * onLeaveResult send a leave-room request, 2 makes checkLeave stand up, and onLeaveTable sends
	 * the user home for 1 (and for 0 only when appKilled).
	 */
	int leaveAction = -1;

	/**
	 * True from onResume until onDestroy or a leave that goes home; showAlertExp adds nothing
	 * while it is false.
	 */
	public boolean active = true;
	/**
	 * Read once in onCreate when CheckServerTimer is built; being a primitive, later changes don't
	 * reach the running timer.
	 */
	public long checkServerInterval = 4;
	/**
	 * Copied from each GameState in onGameEvent; isPlayingNow and isSeated are false while it is
	 * false.
	 */
	public boolean playing = false;
	/**
	 * Read from the launching intent; with leaveAction 0, onLeaveTable then sends the user home
	 * instead of only finishing.
	 */
	protected boolean appKilled = false;
	SharedPreferences preferences;

	/**
	 * The content view must already hold these ids, since findViewById returns null otherwise and
	 * most results are used without a check; helpButton and seatOrderButton may be absent.
	 */
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.activity_root);
		seatManager = new SeatManager(this,
				(RelativeLayout) findViewById(R.id.seat_wrapper));

		backButtonView = (ImageButton) findViewById(R.id.buttonBack);
		DimenUtils.scaleView(backButtonView);

		optionButton = (ImageButton) findViewById(R.id.btn_option);
		DimenUtils.scaleView(optionButton);

		signalLevel = (SignalLevel) findViewById(R.id.signal_level);
		DimenUtils.scaleView(signalLevel);

		tableInfo = (TextView) findViewById(R.id.game_table_info);

		// Despite its name this field holds the screenshot button; bindListeners gives it a
		// ScreenshotListener, while backButtonView is the back arrow.
		backButton = (ImageButton) findViewById(R.id.btn_screenshot);
		DimenUtils.scaleView(backButton);

		chatButton = (ImageButton) findViewById(R.id.buttonChat);
		DimenUtils.scaleView(chatButton);

		chatController = (GameChatController) findViewById(R.id.chatcontroller);

		getChipLayout = (LinearLayout) findViewById(R.id.buttonGetChip);
		DimenUtils.scaleView(getChipLayout);

		helpButton = (ImageButton) findViewById(R.id.buttonhelp);
		if (helpButton != null)
			DimenUtils.scaleView(helpButton);

		// The chat button and controller are taken off the layout but the fields stay set, so
		// later calls such as chatController.addMessage still reach the detached views.
		if (AppConfig.hideGameUi) {
			// NOTE: Hide Chat Button and Send Gift.
			chatButton.setVisibility(View.GONE);
			rootLayout.removeView(chatButton);
			rootLayout.removeView(chatController);
		}

		seatHolderView = (GameSeatHolderView) findViewById(R.id.gameSeatHolderView);

		actionControls = (GameActionControls) findViewById(R.id.gameControlsView);
		// Hands the found controls to the subclass, which decides how its game uses them.
		setActionControls(actionControls);

		giftController = (GameGiftController) findViewById(R.id.giftcontroller);
		if (AppConfig.hideGameUi) {
			// NOTE: Hide Chat Button and Send Gift.
			giftController.setVisibility(View.GONE);
			rootLayout.removeView(giftController);
		}
		notificationPanel = (HomeNotification) findViewById(R.id.panel_game_noti);
		seatOrderButton = (ImageView) findViewById(R.id.btn_seat_order);
	}

	/**
	 * Dereferences backButtonView, backButton, chatButton and getChipLayout without checks, so
	 * initViews must have found all four first; only seatOrderButton is optional.
	 */
	protected void bindListeners() {
		backButtonView.setOnClickListener(new BackButtonListener(this));
		backButton.setOnClickListener(new ScreenshotListener(this));
		chatButton.setOnClickListener(new ChatClickListener(this));
		getChipLayout.setOnClickListener(new GetChipClickListener(this));
		if (seatOrderButton != null)
			seatOrderButton.setOnClickListener(new SeatOrderClickListener(this));
	}

	/**
	 * Window.requestFeature has to come before any content is added, so a subclass must call
	 * setContentView only after this super call returns.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// Registration here is undone in onDestroy; without that, the dispatcher would keep
		// delivering events to a dead activity.
		EventDispatcher.getInstance().addListener(this);
		userSession.setNetworkListener(networkListener);
		checkServerTimer = new CheckServerTimer(checkServerInterval).start();
		// Only when connected is the session told this is the current activity; onStart repeats
		// this and onPause clears it.
		if (SessionManager.getInstance().isConnected())
			SessionManager.getInstance().setCurrentActivity(this);
		// Any failure while reading the extra leaves appKilled false.
		try {
			appKilled = getIntent().getBooleanExtra("EXTRA_APP_KILLED", false);
		} catch (Exception e) {
		}
	}

	protected void onResume() {
		super.onResume();
		active = true;
	}

	/**
	 * For overriding only
	 */
	protected void onGameMessage(GameAction s) {

	}

	protected abstract void handleGameAction(GameAction s);

	protected boolean isPlayingNow() {
		// True only when a round runs, the user owns a seat and that seat reports being in the
		// game; onCreateDialog uses it to pick the leave message.
		return (playing && seats.containsKey(userSession.getCurrentUser().userId))
				&& (seats.get(userSession.getCurrentUser().userId).isInGame());
	}

	protected void onGameReset() {
	}

	public void updateTimeout(long timeout) {
		// The session timeout is stored for every game type, but the user's own seat gets it only
		// on PHOM, TIENLEN_BAC or TIENLEN_NAM tables; on a POKER table the seat keeps its old
		// value.
		userSession.setTimeout(timeout);
		if (seats.containsKey(userSession.getCurrentUser().userId)
				&& (gameType.equals("PHOM")
						|| gameType.equals("TIENLEN_BAC") || gameType
							.equals("TIENLEN_NAM"))) {
			seats.get(userSession.getCurrentUser().userId).setTimeout(timeout);
		}
	}

	@Override
	public final void onNetworkInterval(final long interval,
			final String msgType) {
		// The signal update is posted through uiHandler so the SignalLevel view changes on the
		// handler's thread; intervals above 6000 only add a log line.
		Logger.info("GameActivity", "" + msgType + ": interval = " + interval);
		uiHandler.post(new SignalUpdateTask(this, interval));
		if (interval > 6000)
			Logger.info("GameActivity", "show net work notify: " + interval);
	}

	@Override
	public final void onSendGift(ServerMessage message) throws JSONException {
		// The from/to/url fields are read by processServerPushSendGift; a missing key throws
		// JSONException to the caller.
		processServerPushSendGift(message.data);
	}

	@Override
	public final void onRoomEvent(ServerMessage roomMsg) {
		// Every room event except SHOW_MENU is ignored here.
		if (!EventDispatcher.matches(roomMsg.source, ServerActions.SHOW_MENU)) {
			return;
		}
		runOnUiThread(new RoomMenuTask(this, roomMsg));
	}

	@Override
	public final void onChatMessage(String userId, String message) {
		// A chat bubble appears only for a seated sender, but the chat history gets every message,
		// spectators' included.
		if (seats.containsKey(userId)) {
			SeatGeneral seat = seats.get(userId);
			uiHandler.post(new SeatChatTask(this, seat, message));
		}
		chatController.addMessage(userId, message);
	}

	@Override
	public final void sendRequest(String msgId, String msgType, int to,
			boolean gift, int value) {
		// For gifts, `to` and `value` go with the request and SendGiftCallback handles the reply;
		// otherwise they are ignored and a leave is sent with msgType, and a JSONException ends
		// the call with nothing further.
		if (gift) {
			FriendsService.sendRequest(new SendGiftCallback(this, msgId,
					msgType), msgId, msgType, to, value);
		} else {
			RequestCallback callback = new RequestCallback(this, msgId);
			try {
				FriendsService.sendLeave(callback, msgType);
			} catch (JSONException e) {
			}
		}
	}

	@Override
	public void processReconnect(String gameId, String tableId,
			boolean reconnect) {
		Logger.debug("GameActivity", "processReconect : gameId :" + gameId
				+ " table id : " + tableId);
		// The removal is posted before either request, so the old table views are cleared on the
		// UI thread whichever branch runs.
		uiHandler.post(new RemoveViewRunnable(this));
		if (reconnect) {
			// The rejoin request passes seat -1, and the callback carries the new game and table
			// ids.
			FriendsService.sendRequest(new GameRequestCallback(this, gameId,
					tableId), gameId, tableId, -1, 1);
		} else {
			ActionCallback callback = new ActionCallback(this);
			try {
				// This branch leaves the table in the field tableId, not the tableId parameter.
				FriendsService.sendLeave(callback, this.tableId);
			} catch (JSONException exception) {

			}
		}
	}

	protected void processServerPushSendGift(JSONObject data)
			throws JSONException {
		JSONArray toUser = data.getJSONArray("to");
		JSONObject fromUserObj = data.getJSONObject("from");
		String url = data.getString("url");
		String urlLarger = data.getString("url_large");
		// The sender may not be seated, in which case `from` is null and goes to the effect task
		// as such.
		SeatGeneral from = seats.get(fromUserObj.getString("userid"));
		Logger.info("GameActivity", "processServerPushSendGift: from = " + from);
		uiHandler.post(new SendGiftEffectTask(this, from, fromUserObj, toUser,
				url, urlLarger));
	}

	public int removePlayer(String playerId) {
		// Returns the removed seat's client position, or -1 for an unknown id; an unknown id also
		// starts processReconnect, rejoining if the user still owns a seat and leaving otherwise.
		SeatGeneral seatObj = seats.get(playerId);
		if (seatObj == null) {
			Logger.debug("GameActivity", "reconnect when remove player = null");
			processReconnect(gameType, tableId,
					seats.containsKey(userSession.getCurrentUser().userId));
			return -1;
		}
		// The observer is detached and the seat reset before it leaves the map and the seat
		// manager, so no update from it reaches this activity afterwards.
		seatObj.removeObserver(seatObserver);
		seatObj.reset();
		seatObj.setOnClickListener(null);
		seats.remove(playerId);
		seatManager.removeSeat(seatObj);
		return seatObj.getPosition();
	}

	/**
	 * Final and empty: player-list pushes are not acted on here, and subclasses cannot change
	 * that.
	 */
	@Override
	public final void onPlayersUpdated(JSONArray data) {
	}

	protected final void openFriendList(int state) {
		// Under AppConfig.hideGameUi nothing opens; otherwise `state` goes out as the position
		// extra in mode 1.
		if (!(AppConfig.hideGameUi)) {
			Intent intent = new Intent(getApplicationContext(),
					FriendListActivity.class);
			intent.putExtra("com.ixnevan.friendlistactivity.mode", 1);
			intent.putExtra("com.ixnevan.friendlistactivity.position", state);
			startActivity(intent);
			overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
		}
	}

	public final void openShop(final SeatGeneral from) {
		// A null seat opens nothing; otherwise every seated player's id is passed, in the
		// hashtable's enumeration order, and the result returns to onActivityResult under request
		// code 700.
		if (from != null) {
			Intent intent = new Intent(getApplicationContext(),
					ShopActivity.class);
			intent.putExtra("com.ixnevan.us.ShopActivity.EXTRA_PLAYER",
					from.player.userId);
			int count = 0;
			String all_user[] = new String[seats.size()];
			for (Enumeration<SeatGeneral> e1 = seats.elements(); e1
					.hasMoreElements();) {
				SeatGeneral tempSeat = e1.nextElement();
				all_user[count] = tempSeat.player.userId;
				count++;
			}
			intent.putExtra("com.ixnevan.us.ShopActivity.EXTRA_ALLPLAYERID",
					all_user);
			startActivityForResult(intent, 700);
		}
	}

	/**
	 * Read and then cleared by onTurnTimeout.
	 */
	public final void setPendingPlayer(String playerId) {
		this.pendingPlayerId = playerId;
	}

	public abstract void onRoundStart();

	/**
	 * Id of the player whose turn starts next; an empty string means none is pending.
	 */
	public String pendingPlayerId = "";
	/**
	 * Holds the last id that onTurnTimeout started a countdown for.
	 */
	public String lastPlayerId = "";

	public void onTurnTimeout(int timeoutInSeconds) {
		// The loading task is posted before any check, so it runs even when no turn is pending.
		showLoading();
		if (pendingPlayerId == null || pendingPlayerId.length() == 0) {
			return;
		}
		SeatGeneral pendingPlayer = seats.get(pendingPlayerId);
		// An id with no seat returns early and stays pending, unlike the path below, which clears
		// it.
		if (pendingPlayer == null) {
			return;
		} else {
			// Every seat is reset before the countdown starts, so only the pending player shows a
			// running timer.
			for (Enumeration<SeatGeneral> et = seats.elements(); et
					.hasMoreElements();) {
				SeatGeneral seat = et.nextElement();
				seat.reset();
			}
			pendingPlayer.clearSelection();
			pendingPlayer.startCountdown(timeoutInSeconds);

			// For the user's own turn a sound plays unless the ringer is not in normal mode, and
			// the subclass updates that seat; for anyone else the subclass's round-start hook runs
			// instead.
			if (pendingPlayerId.equals(userSession.getCurrentUser().userId)) {
				if (!isSoundMuted()) {
					SoundManager.getInstance(getApplicationContext()).play(13);
				}
				onSeatUpdated(pendingPlayer);
			} else {
				onRoundStart();
			}
		}

		// With pending "u1" seated, this leaves lastPlayerId "u1" and pendingPlayerId "", so a
		// second tick does nothing until setPendingPlayer runs again.
		lastPlayerId = pendingPlayerId;
		pendingPlayerId = "";
	}

	/**
	 * onPause calls notify on this monitor, waking one thread that waits on it.
	 */
	public final Object seatLock = new Object();
	/**
	 * Keyed by player user id; Hashtable methods are synchronized one call at a time, and
	 * enumeration order is not defined.
	 */
	public Hashtable<String, SeatGeneral> seats = new Hashtable<String, SeatGeneral>();

	public abstract void onSeatUpdated(SeatGeneral seat);

	/**
	 * The old view fades out while the new one slides in from 320 pixels to the right, each over
	 * 200 ms; both visibilities change right after the animations start.
	 */
	private void animateSwitch(View fromView, View toView) {
		TranslateAnimation inRight = new TranslateAnimation(320, 0, 0, 0);
		inRight.setDuration(200);
		inRight.setInterpolator(getApplicationContext(),
				android.R.anim.decelerate_interpolator);
		AlphaAnimation outLeft = new AlphaAnimation(1.0f, 0.0f);
		outLeft.setDuration(200);
		outLeft.setInterpolator(getApplicationContext(),
				android.R.anim.accelerate_interpolator);

		fromView.startAnimation(outLeft);
		fromView.setVisibility(View.GONE);
		toView.startAnimation(inRight);
		toView.setVisibility(View.VISIBLE);

		currentView = toView;
	}

	private void addTemplateButton(LinearLayout parent, Button button, int space) {
		// Each template button fills the column width and is 24 dp high.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DimenUtils.dpToPx(getApplicationContext(), 24));
		// Only half the spacing goes on top: a spacing of 10 px gives a 5 px top margin.
		lp.setMargins(0, space >> 1, 0, 0);
		parent.addView(button, lp);
	}

	static void sendTemplateChat(GameActivity activity, String message) {
		activity.sendChatMessage(message);
	}

	private void populateChatHistory(ScrollView scrollChat,
			ArrayList<ChatMessage> data) {
		// A null history leaves the text as it was; otherwise it is cleared and rebuilt in list
		// order.
		if (data == null) {
			return;
		}
		TextView historyText = (TextView) scrollChat
				.findViewById(R.id.ln_chat_history);
		historyText.setText("");
		for (int i = 0, count = data.size(); i < count; i++) {
			appendChatMessage(historyText, data.get(i));
		}
		// Posted rather than run at once, so the scroll happens after the TextView has laid out
		// the appended text.
		scrollChat.post(new ScrollToBottomTask(this, scrollChat));
	}

	static void appendChat(TextView tvChat, ChatMessage chatmsg) {
		appendChatMessage(tvChat, chatmsg);
	}

	/**
	 * Opens the add-template dialog with the keyboard forced up; one AddTemplateClickListener
	 * serves cancel, accept and add, and also receives the chat dialog's template columns and
	 * editor.
	 */
	static void showAddTemplateDialog(GameActivity activity, Dialog chatDialog,
			LinearLayout[] templateCols, EditTextWithClear chatEditor) {
		CloseTopDialogBuilder builder = new CloseTopDialogBuilder(activity);
		View view = ((LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_chat_add_template, null);
		DimenUtils.scaleView(view);
		EditTextWithClear templateEditor = (EditTextWithClear) view
				.findViewById(R.id.chat_editor);
		templateEditor.findViewById(R.id.editext_layout).setBackgroundResource(
				R.drawable.bg_chat_edit_text_img);
		builder.setCustomView(view);
		builder.setCancelable(true);
		builder.setOnCancelListener(new AddTemplateCancelListener(activity));
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A missing input manager skips the keyboard toggle, and the null is still passed on to
		// both listeners.
		if (imm != null) {
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
					InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
		ChatDialog addDialog = builder.createCompact();
		addDialog.setOnDismissListener(new AddTemplateDismissListener(activity,
				imm, addDialog));
		addDialog.show();
		// The view was inflated with no parent, so its layout params exist only once show() has
		// attached it; setting the height before show would not be possible.
		view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		Button btnAdd = (Button) view.findViewById(R.id.chat_btn_add);
		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel_add);
		Button btnAccept = (Button) view.findViewById(R.id.btn_accept_add);
		AddTemplateClickListener listener = new AddTemplateClickListener(
				activity, addDialog, imm, btnAccept, btnAdd, templateEditor,
				templateCols, chatEditor, chatDialog);
		btnCancel.setOnClickListener(listener);
		btnAccept.setOnClickListener(listener);
		btnAdd.setOnClickListener(listener);
	}

	static void switchViews(GameActivity activity, View fromView, View toView) {
		activity.animateSwitch(fromView, toView);
	}

	static void addTemplateButtonTo(GameActivity activity, LinearLayout parent,
			Button button, int space) {
		activity.addTemplateButton(parent, button, space);
	}

	static void showChatHistory(GameActivity activity, ScrollView scrollChat,
			ArrayList<ChatMessage> data) {
		activity.populateChatHistory(scrollChat, data);
	}

	private static void appendChatMessage(TextView tvChat, ChatMessage chatmsg) {
		if (chatmsg != null) {
			String pref = "", preColor = "";
			// Type 0 prefixes the sender's name and type 1 a console tag, both in yellow; any
			// other type leaves prefix and color empty.
			switch (chatmsg.type) {
			case 0:
				pref = chatmsg.sender;
				preColor = "#FFFF00";
				break;
			case 1:
				pref = "console:";
				preColor = "#FFFF00";
				break;
			}
			// Only the first entry goes without a leading line break, judged by whether the view
			// holds any non-blank text.
			if (tvChat.getText().toString().trim().length() == 0) {
				tvChat.append(Html.fromHtml("<font color=\"" + preColor + "\">"
						+ pref + ": </font><font color=\"#FFFFFF\">"
						+ chatmsg.text + "</font>"));
			} else {
				tvChat.append(Html.fromHtml("<br /><font color=\"" + preColor
						+ "\">" + pref + ": </font><font color=\"#FFFFFF\">"
						+ chatmsg.text + "</font>"));
			}
		}
	}

	static void showAlertExp(GameActivity activity, int exp) {
		// Nothing is added while the activity is inactive.
		if (activity.active) {
			GameAlertExp alert = new GameAlertExp(
					activity.getApplicationContext(), exp);
			// The alert sits centered 70 dp above the bottom of the seat area.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.seat_wrapper);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			lp.bottomMargin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 70.0F, activity.getResources()
							.getDisplayMetrics());
			activity.rootLayout.addView(alert, lp);
			activity.runOnUiThread(new ShowAlertExpTask(activity, alert));
		}
	}

	/**
	 * Unlike showAlertExp this runs whether or not the activity is active, and the effect is
	 * centered in the root layout.
	 */
	static void showEffect(GameActivity activity, int effect) {
		GameEffectView effectView = new GameEffectView(
				activity.getApplicationContext(), effect);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		activity.rootLayout.addView(effectView, lp);
		activity.runOnUiThread(new ShowEffectTask(activity, effectView));
	}

	/**
	 * All three menu entry points show the same dialog, id 0.
	 */
	static void openMenu(GameActivity activity) {
		activity.showMenuDialog(0);
	}

	static void openMenuFromBack(GameActivity activity) {
		activity.showMenuDialog(0);
	}

	static void openMenuFromOption(GameActivity activity) {
		activity.showMenuDialog(0);
	}

	static void buildActionMenu(GameActivity activity) {
		activity.actionMenu = new ActionMenu(activity.getApplicationContext());
		// The stand-up item (id 0) appears only for a seated user; leave (id 1) and home (id 2)
		// are always added.
		if (activity.seats.containsKey(activity.userSession.getCurrentUser().userId)) {
			ActionMenuItem standUpItem = new ActionMenuItem(0, UiUtils.getText(
					activity, R.string.backmenu_standup));
			activity.actionMenu.addItem(standUpItem);
		}
		ActionMenuItem leaveItem = new ActionMenuItem(1, UiUtils.getText(
				activity, R.string.backmenu_leave_table));
		ActionMenuItem homeItem = new ActionMenuItem(2, UiUtils.getText(
				activity, R.string.backmenu_to_home));
		activity.actionMenu.addItem(leaveItem);
		activity.actionMenu.addItem(homeItem);
		activity.actionMenu.show();
		activity.actionMenu.setOnItemClickListener(new BackMenuListener(activity));
	}

	static ScrollView clearChatHistory(GameActivity activity) {
		// Drops the reference to the history scroll view and always returns null.
		activity.chatHistoryScroll = null;
		return null;
	}

	private void goHome() {
		Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
		// Any saved account type other than "demo", including a missing one, counts as a real
		// account, and the guest flag is its opposite.
		HomeActivity.realAccount = !PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext())
				.getString(getString(R.string.pref_saved_acc_type), "")
				.equals("demo");
		intent.putExtra("LOGIN_AS_GUEST", !HomeActivity.realAccount);
		// CLEAR_TOP brings an existing HomeActivity forward and finishes the activities above it;
		// this method itself does not call finish.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	protected final void checkLeave() {
		// Values other than 0, 1 and 2 do nothing.
		switch (leaveAction) {
		case 0:
		case 1:
			sendLeaveRoom();
			break;
		case 2:
			sendStandUp();
			break;
		}
	}

	protected boolean isSeated() {
		// Unlike sendStandUp's check, this also requires a running round.
		return playing && seats
				.containsKey(userSession.getCurrentUser().userId);
	}

	protected final void sendLeaveRoom() {
		// The loading overlay is shown before the request; LeaveRoomCallback handles the reply.
		setLoadingVisible(true);
		try {
			FriendsService.sendLeaveRoom(new LeaveRoomCallback(this), tableId);
		} catch (JSONException exp) {
			Logger.error(getClass().getName(), "Error@sendLeaveRoom:"
					+ exp.getMessage(), exp);
		}
	}

	public void sendStandUp() {
		// A user without a seat sends nothing and sees no loading overlay.
		if (seats.containsKey(userSession.getCurrentUser().userId)) {
			setLoadingVisible(true);
			try {
				FriendsService.sendStandUp(new StandUpCallback(this));
			} catch (JSONException exp) {
				Logger.error(getClass().getName(), "Error@sendStandUp:"
						+ exp.getMessage(), exp);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 700:
			// Request 700 is the shop opened by openShop; a gift goes out only for RESULT_OK with
			// a recipient list, and ShopResultCallback handles the reply.
			try {
				if ((resultCode == Activity.RESULT_OK)
						&& data.hasExtra("com.ixnevan.us.ShopActivity.EXTRA_TO")) {
					ShopItem item = data
							.getParcelableExtra("com.ixnevan.us.ShopActivity.EXTRA_SHOPITEM");
					String[] to = data
							.getStringArrayExtra("com.ixnevan.us.ShopActivity.EXTRA_TO");
					FriendsService
							.sendGift(item, to, new ShopResultCallback(this, item));
				}
			} catch (JSONException exp) {
				Logger.error("GameActivity", "Error@executeUserSendGift:"
						+ exp.getMessage(), exp);
			}
			break;
		case 10000:
			if (resultCode == Activity.RESULT_OK && data != null) {
				// A missing result extra counts as true, so a plain RESULT_OK with data still buys
				// chips.
				boolean result = data.getBooleanExtra(
						"com.ixnevan.buychipselectmethod.result_ok", true);
				if (result) {
					ChipService.sendBuyChip(new BuyChipCallback(this));
				}
			}
			break;
		case 100:
			switch (resultCode) {
			case Activity.RESULT_OK:
				if (data != null) {
					// Request 100 returns a chat form's text, which is sent like any other chat
					// line.
					String chatMsg = data
							.getStringExtra("com.ixnevan8.chatform.send_message");
					sendChatMessage(chatMsg);
				}
				break;
			case Activity.RESULT_CANCELED:
				break;
			}
			break;
		default:
			switch (resultCode) {
			case Activity.RESULT_OK:
				if (data != null) {
					// Any other request code is treated as a table switch: only a non-empty game
					// id and table id start a rejoin; these locals hide the fields of the same
					// names.
					String gameType = data.getStringExtra("gameId");
					String tableId = data.getStringExtra("tableId");
					if (gameType != null && tableId != null
							&& gameType.length() > 0 && tableId.length() > 0) {
						processReconnect(gameType, tableId, true);
					}
				}
				break;
			case Activity.RESULT_CANCELED:
				break;
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// A profile panel that is attached and visible is closed first, and nothing else happens
		// on that press.
		if (profilePanel != null && rootLayout.indexOfChild(profilePanel) != -1
				&& profilePanel.getVisibility() == View.VISIBLE) {
			profilePanel.close();
		} else {
			// Otherwise a user without a seat leaves at once and a seated user gets the
			// confirmation dialog; super.onBackPressed is not called here, so finishing comes from
			// onLeaveTable.
			leaveAction = 0;
			if (!seats.containsKey(userSession.getCurrentUser().userId)) {
				sendLeaveRoom();
			} else {
				showMenuDialog(0);
			}
		}
	}

	protected abstract void onServerEvent(ServerMessage serMsg)
			throws JSONException;

	@Override
	protected final void onServerResult(final int action, JSONArray data) {
		// Only action -1 with a non-empty array shows an error, using its first element; every
		// other action is ignored.
		if (action == -1 && data.length() > 0) {
			try {
				showErrorMessage(data.getString(0));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	protected void onLeaveResult(JSONArray data) {
		// For 0 or 1 the leave chain goes on to leave the room after standing up; any other value
		// resets to no pending leave.
		if (leaveAction == 1 || leaveAction == 0) {
			sendLeaveRoom();
		} else {
			leaveAction = -1;
		}
		refreshSeats();
	}

	public void refreshSeats() {
		seatHolderView.clear();
		// Slot mode is 1 when the user owns a seat and 0 otherwise.
		int loggedPlayerIn = seats.containsKey(userSession
				.getCurrentUser().userId) ? 1 : 0;

		int[] playerPositions = new int[maxSeats];
		for (int i = 0; i < maxSeats; i++) {
			playerPositions[i] = i;
		}
		// Each seat's position must lie in 0..maxSeats-1; with 5 seats and players at 0 and 3,
		// slots 1, 2 and 4 are shown.
		for (Enumeration<SeatGeneral> e = seats.elements(); e
				.hasMoreElements();) {
			SeatGeneral seat = e.nextElement();
			playerPositions[seat.position] = -1;
		}

		for (int i = 0; i < maxSeats; i++) {
			if (playerPositions[i] != -1) {
				showSeatAnimation(playerPositions[i], loggedPlayerIn);
			}
		}
	}

	@Override
	public final void showNotification(ServerMessage ser) {
		JSONObject obj;
		try {
			// The message is translated and run through JSONObject.quote, so quotes or backslashes
			// in it keep the JSON valid; id and type are fixed at -1.
			obj = new JSONObject(
					"{\"id\":-1,\"content\":\"unknown\",\"type\":-1,\"title\":"
							+ JSONObject.quote(UiUtils.translate(getApplicationContext(),
									ser.getString("msg"))) + "}");
		} catch (JSONException e) {

			Logger.error("GameActivity", e.getMessage(), e);
			return;
		}
		NotificationData nd = new NotificationData(obj);

		NotificationItem currentNotify = new GameNotificationText(
				getApplicationContext());
		// A missing disp_time only skips setDisplayTime; the notification is still shown.
		try {
			((GameNotificationText) currentNotify).setDisplayTime(ser
					.getInt("disp_time"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		currentNotify.setData(nd);

		// The item joins the notification panel on the UI thread.
		runOnUiThread(new AddNotificationTask(this, currentNotify));
	}

	public final void showSeatAnimation(int position, int mode) {
		// The same position and mode go to the slot and to its callback.
		seatHolderView.showSeatSlot(position, mode, new SeatEffectCallback(
				this, mode, position));
	}

	@Override
	public void onTableStatus(JSONArray data) throws JSONException {
		// A non-zero first element means enabled; the whole array also goes to the task.
		boolean enable = data.getInt(0) != 0;
		uiHandler.post(new TableStatusTask(this, enable, data));
	}

	// maps a server seat index to the local (client) seat index
	protected int calcClientSeat(final SeatGeneral seat, final int sp) {
		// Any known seat's (position, serverIndex) pair gives the rotation: with 5 seats, position
		// 0 and server index 3, server seat 1 gives 0 + (1 - 3) = -2, then 3; position 4, index 0,
		// server seat 4 gives 8, and the modulo turns it into 3.
		int clientIndex = seat.getPosition() + (sp - seat.serverIndex);
		if (clientIndex < 0) {
			clientIndex += maxSeats;
		}
		return Math.abs(clientIndex) % maxSeats;

	}

	// maps a local (client) seat index to the server seat index
	protected int calcServerSeat(final SeatGeneral seat, final int sp) {
		// The inverse of calcClientSeat: with 5 seats, position 0 and server index 3, client seat
		// 3 gives 3 + 3 = 6, and 6 % 5 = 1, which maps back to client 3.
		int sIndex = seat.serverIndex + (sp - seat.position);
		if (sIndex < 0) {
			sIndex += maxSeats;
		}
		return Math.abs(sIndex) % maxSeats;
	}

	protected static void onNoop() {
	}

	protected final void selectSeat(final int clientSeat) {
		Logger.debug("GameActivity", "Seat position = " + String.valueOf(clientSeat));
		// convert client seat to server seat.
		int serverSeat = 0;
		// Any seated player serves as the reference; an empty table asks for server seat 0
		// whichever slot was tapped.
		if (!seats.isEmpty()) {
			SeatGeneral any = seats.elements().nextElement();
			serverSeat = calcServerSeat(any, clientSeat);
		}
		Logger.info("GameActivity", "selectSeat - Server position: " + serverSeat);
		// The join request goes out only when the session does not already count this room as
		// joined.
		if (!SessionManager.getInstance().isJoined(roomInfo)) {
			setLoadingVisible(true);
			FriendsService.sendRequest(roomInfo, gameType, tableId,
					serverSeat, 0);
		}
	}

	protected abstract SeatGeneral createSeat(String statusMsg, long money,
			long timeout, int status, String displayName, String playerId,
			boolean avatar);

	/**
	 * Passed to the session's join check and to the sit-down request in selectSeat.
	 */
	protected RoomInfo roomInfo = new RoomInfo(this);
	/**
	 * Attached to seats elsewhere and detached in removePlayer, removeAllSeats, onLeaveTable and
	 * onDestroy.
	 */
	protected Observer seatObserver = new SeatObserver(this);

	protected void setupTable(String tableId, int noSeat, String gameType) {
		this.tableId = tableId;
		// maxSeats must be set here before refreshSeats or the seat mapping runs, as both size and
		// wrap by it.
		this.maxSeats = noSeat;
		this.gameType = gameType;
		seatHolderView.setupTable(gameType, noSeat);
		// A NullPointerException from the image cache or a missing view is caught and printed,
		// leaving the rest of the setup in place.
		try {
			BitmapDrawable bg = new BitmapDrawable(getResources(),
					TableImageCache.getInstance().getBackground(gameType));
			findViewById(R.id.activity_root).setBackgroundDrawable(bg);
			((ImageView) findViewById(R.id.table_img))
					.setImageBitmap(TableImageCache.getInstance().getTableImage(
							gameType));
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		}

	}

	protected void onLeaveTable() {
		Logger.info("GameActivity", "actionResultUserLeaveTable: " + leaveAction
				+ ", 1");
		switch (leaveAction) {
		case 0:
			// With leaveAction 0 and appKilled, the user goes home and the method returns before
			// seats are reset or finish is called.
			if (appKilled) {
				active = false;
				goHome();
				return;
			}
			break;
		case 1:
			// Leaving to home still falls through to resetting the seats and finishing this
			// activity.
			active = false;
			goHome();
			break;
		}
		Enumeration<SeatGeneral> arr = seats.elements();
		while (arr.hasMoreElements()) {
			SeatGeneral g = arr.nextElement();
			g.reset();
			g.removeObserver(seatObserver);
		}
		finish();
	}

	public final void showChatDialog() {
		// Builds the chat dialog: preset lines for the game type, then general lines, then
		// templates saved for this game type, laid out as alternating buttons in two columns, plus
		// an add-template button and tabs for templates, history and emotions.
		CloseTopDialogBuilder builder = new CloseTopDialogBuilder(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_chat, null);
		RelativeLayout vgCtlChat = (RelativeLayout) view
				.findViewById(R.id.root_chat_layout);
		DimenUtils.scaleViewGroup(vgCtlChat);
		EditTextWithClear editchat = (EditTextWithClear) view
				.findViewById(R.id.chat_editor);
		editchat.findViewById(R.id.editext_layout).setBackgroundResource(
				R.drawable.bg_chat_edit_text_img);
		EditText edt = (EditText) editchat.findViewById(R.id.editext_layout)
				.findViewById(R.id.edittextwithclear_edittext);
		edt.setTextColor(Color.BLACK);
		editchat.setText(chatText);
		editchat.reset();

		ScrollView scrollChatTemplate = (ScrollView) view
				.findViewById(R.id.scroll_chat_template);
		EmotionView emotionContent = (EmotionView) view
				.findViewById(R.id.emotion_content);

		LinearLayout[] templateCols = {
				(LinearLayout) scrollChatTemplate
						.findViewById(R.id.template_column_left),
				(LinearLayout) scrollChatTemplate
						.findViewById(R.id.template_column_right) };
		String gameType = this.gameType;
		Resources res = getApplicationContext().getResources();
		String[] presetChat = null;
		String[] presetGeneral = res
				.getStringArray(R.array.template_chat_general);
		// An unlisted game type gets only the general lines.
		if (gameType.equals("LIENG")
				|| gameType.equals("LIENGMAU")) {
			presetChat = res.getStringArray(R.array.template_chat_lie);
		} else if (gameType.equals("PHOM")) {
			presetChat = res.getStringArray(R.array.template_chat_phm);
		} else if (gameType.equals("POKER")) {
			presetChat = res.getStringArray(R.array.template_chat_poker);
		} else if (gameType.equals("TIENLEN_BAC")
				|| gameType.equals("TLMB_DEMLA")) {
			presetChat = res.getStringArray(R.array.template_chat_tlmb);
		} else if (gameType.equals("TIENLEN_NAM")
				|| gameType.equals("TLMN_DEMLA")) {
			presetChat = res.getStringArray(R.array.template_chat_tlmn);
		} else if (gameType.equals("XITO")) {
			presetChat = res.getStringArray(R.array.template_chat_xto);
		} else if (gameType.equals("CHUONG")) {
			presetChat = res.getStringArray(R.array.template_chat_chg);
		}
		if (presetChat != null) {
			String[] tmp = new String[presetChat.length + presetGeneral.length];
			System.arraycopy(presetChat, 0, tmp, 0, presetChat.length);
			System.arraycopy(presetGeneral, 0, tmp, presetChat.length,
					presetGeneral.length);
			presetChat = tmp;
		} else {
			presetChat = presetGeneral;
		}
		String[] savedChat = new String[0];
		try {
			// Saved templates are a JSON array under a key per game type; a JSON error leaves
			// whatever was read so far, empty if parsing failed at once.
			JSONArray list = new JSONArray(preferences.getString(
					"pref_chat_template_" + gameType, "[]"));
			savedChat = new String[list.length()];
			for (int k = 0; k < savedChat.length; k++) {
				savedChat[k] = list.getString(k);
			}
		} catch (JSONException e) {
		}

		String[] allChat = new String[presetChat.length + savedChat.length];
		System.arraycopy(presetChat, 0, allChat, 0, presetChat.length);
		System.arraycopy(savedChat, 0, allChat, presetChat.length, savedChat.length);

		chatHistoryScroll = (ScrollView) view
				.findViewById(R.id.scroll_chat_history);
		Button btnChatTemplate = (Button) view
				.findViewById(R.id.btn_chat_action);
		btnChatTemplate.setSelected(true);
		Button btnChatHistory = (Button) view
				.findViewById(R.id.btn_history_action);
		Button btnChatEmotion = (Button) view
				.findViewById(R.id.btn_emotion_action);
		ChatTabListener tabListener = new ChatTabListener(this,
				btnChatTemplate, btnChatHistory, btnChatEmotion,
				scrollChatTemplate, emotionContent);
		btnChatTemplate.setOnClickListener(tabListener);
		btnChatHistory.setOnClickListener(tabListener);
		btnChatEmotion.setOnClickListener(tabListener);
		builder.setCustomView(view);
		builder.setCancelable(true);
		builder.setOnCancelListener(new ChatCancelListener(this, editchat));
		// The dialog is created before the button loop because each quick-chat popup and the
		// emotion listener need it.
		chatDialog = builder.createCompact();
		for (int v = 0; v < allChat.length; v++) {
			Button btnTemplate = (Button) View.inflate(getApplicationContext(),
					R.layout.view_chat_btn_template, null);
			DimenUtils.scaleView(btnTemplate);
			btnTemplate.setText(allChat[v]);
			// Buttons alternate between columns: with 7 lines, left holds 0, 2, 4 and 6 and right
			// holds 1, 3 and 5.
			addTemplateButton(templateCols[v % templateCols.length],
					btnTemplate, DimenUtils.dimenToPx(getApplicationContext(),
							R.dimen.chat_spacing));
			btnTemplate.setOnClickListener(new SendClickListener(
					new QuickChatPopup(this, chatDialog), btnTemplate));
		}
		emotionContent.setListener(new EmotionListener(this,
				chatDialog));
		Button btnAddTemplate = (Button) View.inflate(
				getApplicationContext(), R.layout.view_chat_btn_template,
				null);
		DimenUtils.scaleView(btnAddTemplate);
		// The add button continues the alternation: with 7 lines, 7 % 2 = 1 puts it at the end of
		// the right column.
		int addTemplatePos = allChat.length % templateCols.length;
		btnAddTemplate.setText(getText(R.string.chat_add_template));
		addTemplateButton(templateCols[addTemplatePos], btnAddTemplate,
				DimenUtils.dimenToPx(getApplicationContext(), R.dimen.chat_spacing));
		btnAddTemplate.setOnClickListener(new AddTemplateListener(this,
				chatDialog, templateCols, editchat));
		chatDialog.setOnDismissListener(new ChatDismissListener(this, editchat));
		chatDialog.show();

		Button btnSendChat = (Button) view.findViewById(R.id.chat_btn_send);
		btnSendChat.setOnClickListener(new SendChatListener(this, editchat,
				chatDialog));
		ArrayList<ChatMessage> rememberChat = chatController.getHistory();
		populateChatHistory(chatHistoryScroll, rememberChat);
		// Although the template tab was marked selected earlier, the dialog ends up on the history
		// tab with its button selected.
		animateSwitch(scrollChatTemplate, chatHistoryScroll);
		btnChatHistory.setSelected(true);
		btnChatTemplate.setSelected(false);
		btnChatEmotion.setSelected(false);
	}

	private void sendChatMessage(String text) {
		try {
			// chatTarget comes from the latest GameState's table id and is empty before the first
			// game event; a JSONException is only logged.
			FriendsService.sendChat(chatTarget, text);
			// The bubble (or emotion) and the local history entry are added only after sendChat
			// returns without an exception.
			if (seats.containsKey(userSession.getCurrentUser().userId))
				new SeatChatTask(this, seats.get(userSession.getCurrentUser().userId), text).run();
			chatController.addMessage(userSession.getCurrentUser().userId, text);
		} catch (JSONException e) {
			Logger.error(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}

	/**
	 * Unlike removePlayer, seats are detached and removed but not reset.
	 */
	public void removeAllSeats() {
		Enumeration<SeatGeneral> arr = seats.elements();
		while (arr.hasMoreElements()) {
			SeatGeneral g = arr.nextElement();
			g.removeObserver(seatObserver);
			g.setOnClickListener(null);
			seatManager.removeSeat(g);
		}
		seats.clear();
	}

	/**
	 * Given to the session in onCreate and cleared there in onDestroy.
	 */
	public final GameNetworkListener networkListener = new GameNetworkHandler(this);

	public void onTimerTick() {
		// The turn duration is divided by 1000, so 15000 gives a 15-second countdown.
		onTurnTimeout(ProgressView.TURN_DURATION / 1000);
	}

	@Override
	public void onPlayerUpdateInfo(JSONArray data) throws JSONException {
		// Type 1 carries only a timeout at index 4; type 0 carries user id at 2 and status at 5
		// (null becomes ""); other types are ignored.
		int type = data.getInt(0);
		if (type == 1) {
			userSession.setTimeout(data.getLong(4));
		} else if (type == 0) {
			String userId = data.getString(2);
			String status = !data.isNull(5) ? data.getString(5) : "";
			// Seat, message and timeout at indexes 6 to 8 are read only for the user's own update,
			// so others' entries may omit them.
			if (userId.equals(userSession.getCurrentUser().userId)) {
				int seat = data.getInt(6);
				String message = data.getString(7);
				userSession.setTimeout(data.getLong(8));
				showMessage(message, seat);
			}
			uiHandler.post(new PlayerStatusTask(this, userId, status));
		}
	}

	protected final void showMessage(final String msg, final int clientSeat) {
		// Runs on the UI thread, so it may be called from network threads.
		runOnUiThread(new SeatMessageTask(this, clientSeat, msg));
	}

	protected final void showLoading() {
		runOnUiThread(new ShowLoadingTask(this));
	}

	public SeatManager seatManager;
	public RelativeLayout rootLayout;
	public GameChatController chatController;

	public LinearLayout getChipLayout;
	public SeatClickListener seatClickListener = new SeatClickHandler(this);

	protected ImageButton optionButton;
	protected ImageButton backButton;
	protected ImageButton chatButton;
	protected ImageButton helpButton;
	GameActionControls actionControls;
	SignalLevel signalLevel;
	protected ImageButton backButtonView;

	protected TextView tableInfo;
	protected HomeNotification notificationPanel;
	protected ImageView seatOrderButton;

	ActionMenu actionMenu;

	public String gameId = "";
	public String tableId = "";
	/**
	 * Default of 5 until setupTable sets the table's count.
	 */
	protected int maxSeats = 5;
	public String gameType = "";

	public CountDownTimer checkServerTimer;
	protected ChatDialog chatDialog;
	ScrollView chatHistoryScroll;

	/**
	 * Text placed in the chat editor whenever the chat dialog opens.
	 */
	String chatText = "";

	@Override
	protected void onStart() {
		super.onStart();
		// Restores the current-activity registration that onPause cleared.
		if (SessionManager.getInstance().isConnected())
			SessionManager.getInstance().setCurrentActivity(this);
		Logger.info("GameActivity", "Test Lang 0.5: "
				+ getString(R.string.backmenu_leave_table) + ", "
				+ getResources().getConfiguration().locale.getLanguage() + ", "
				+ getResources().getConfiguration().toString());
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Clearing this stops the session from treating a paused activity as current; the notify
		// then wakes one thread waiting on seatLock.
		SessionManager.getInstance().setCurrentActivity(null);
		synchronized (seatLock) {
			seatLock.notify();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Seat entries stay in the map; each loses its observer and click listener and is reset.
		active = false;
		EventDispatcher.getInstance().removeListener(this);
		userSession.setNetworkListener(null);
		if (checkServerTimer != null) {
			Logger.debug("GameActivity", "cdtCheckServer push  cancel");
			checkServerTimer.cancel();
			checkServerTimer = null;
		}
		Logger.info("GameActivity", "Free Player Resource");
		Enumeration<SeatGeneral> e = seats.elements();
		while (e.hasMoreElements()) {

			SeatGeneral p = e.nextElement();
			p.removeObserver(seatObserver);
			p.reset();
			p.setOnClickListener(null);
		}
	}

	public abstract void onGameAction(GameAction s);

	protected abstract void setActionControls(GameActionControls controls);

	protected abstract void setupGame();

	ProfilePanelNew profilePanel;

	public final void showProfile(final SeatGeneral seat) {
		// Does nothing under AppConfig.hideGameUi; a panel from the layout is preferred, and one
		// is built in code only when the layout has none.
		if (!AppConfig.hideGameUi) {
			String player = seat.player.userId;
			if (profilePanel == null) {
				profilePanel = (ProfilePanelNew) findViewById(R.id.ProfilePanelNew);
				if (profilePanel != null)
					profilePanel.init(this, getApplication(),
							rootLayout);
			}
			if (profilePanel == null) {
				profilePanel = new ProfilePanelNew(this, null,
						getApplication(), rootLayout);
			}
			if (profilePanel != null) {
				profilePanel.setVisibility(View.VISIBLE);
				profilePanel.bind(player, -1L, seat.player.avatar);
				if (player.equals(userSession.getCurrentUser().userId)) {
					profilePanel.markSelf();
				}
				profilePanel.setOnClickListener(new ProfilePanelClickListener(this));
				profilePanel.setCloseCallback(new ProfileCloseCallback(this, seat));
			}

			// Kick is offered only on BaiVietActivity, and only when the user's own seat allows
			// kicking.
			if (this instanceof BaiVietActivity) {
				if (seats.containsKey(userSession.getCurrentUser().userId)) {
					final SeatGeneral s = seats
							.get(userSession.getCurrentUser().userId);
					if (s == null || !(s.canKick())) {
						profilePanel.setKickVisible(false);
					} else {
						profilePanel.setKickVisible(true);
					}
				} else {
					profilePanel.setKickVisible(false);
				}
			} else {
				profilePanel.setKickVisible(false);
			}
			// The panel is added full-size to the root layout only when it is not already a child.
			if (rootLayout != null
					&& rootLayout.indexOfChild(profilePanel) == -1) {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
				rootLayout.removeView(profilePanel);
				rootLayout.addView(profilePanel, lp);
			} else {
				Logger.debug("GameActivity", "ROOT IS NULL");
			}

			profilePanel.startAnimation(AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.dialog_show));
			profilePanel.reload();
			// The user's own profile never shows kick and takes money from the session; others use
			// a cached JSON map of money by user id, and any read failure leaves the money unset.
			if (seat.player.userId.equals(userSession.getCurrentUser().userId)) {
				profilePanel.setKickVisible(false);
				profilePanel.setMoney(userSession.getCurrentUser().money);
			} else {
				try {
					String pref = preferences.getString(
							"money_profile_cached", "{}");
					long money = new JSONObject(pref).getLong(seat.player.userId);
					profilePanel.setMoney(money);
				} catch (Exception e) {
				}
			}
			// Further profile data loads on a separate thread after the panel is shown.
			new ProfileLoaderThread(this, player, seat).start();
		}
	}

	private void superOnBackPressed() {
		super.onBackPressed();
	}

	View overlayView;
	String chatTarget = "";

	void setWaiting(boolean waiting) {
		this.waiting = waiting;
		// The loading task is posted for either value.
		showLoading();
	}

	protected final void setLoadingVisible(boolean visible) {
		// Touches a view, so it must run on the UI thread.
		findViewById(R.id.table_loading).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	protected final boolean isSoundMuted() {
		// Silent and vibrate modes both count as muted.
		return ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
	}

	final void showMenuDialog(int id) {
		// Removing first makes onCreateDialog run again, so the message matches the current
		// playing state.
		removeDialog(id);
		showDialog(id);
	}

	protected final void showErrorMessage(String message) {
		// Clears waiting, then uses the one-argument showMessage, not the seat overload in this
		// class.
		setWaiting(false);
		showMessage(message);
	}

	final void sendQuickChat(String text) {
		sendChatMessage(text);
	}

	/** A quick chat text was chosen: the keyboard closes. */
	final void onTextSelected(CharSequence text) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				getWindow().getDecorView().getWindowToken(), 0);
	}

	/** Sends a move of the round; the reply's table state is applied like a push's. */
	protected final void sendAction(String action, JSONObject data) {
		// Waiting is set before sending; ActionCallback handles the reply.
		setWaiting(true);
		SessionManager.getInstance().send(action, data, new ActionCallback(this));
	}

	/** Applies the table state that a push carries under "ok". */
	protected final void applyGameMessage(ServerMessage message) throws JSONException {
		// Runs ActionCallback's success path on a pushed message, so a push and an action reply
		// update the table the same way.
		new ActionCallback(this).onSuccess(message);
	}

	@Override
	public void onServerMessage(ServerMessage message) throws JSONException {
		// The base class handles the message first; only status 0 reaches the subclass's
		// onServerEvent.
		super.onServerMessage(message);
		if (message.status == 0)
			onServerEvent(message);
	}

	/** The generic part of a new table state: the round flag, the chat target, the empty slots and the turn. */
	void onGameEvent(GameState state) throws CardException {
		playing = state.playing;
		chatTarget = state.tableId;
		refreshSeats();
		// An empty turn leaves the pending player alone; otherwise the session timeout is divided
		// by 1000, so 15000 gives a 15-second countdown that onTurnTimeout starts right away.
		if (state.turn.length() > 0) {
			setPendingPlayer(state.turn);
			updateTimeout(state.timeout);
			onTurnTimeout((int) (userSession.getTimeout() / 1000));
		}
		// The subclass hook runs last, after the generic seat and turn state is applied.
		onGameMessage(state);
	}

	final void setOwnMoney(long money) {
		// The session money changes even for a user without a seat; only a seated user's seat view
		// is updated too.
		userSession.getCurrentUser().money = money;
		SeatGeneral seat = seats.get(userSession.getCurrentUser().userId);
		if (seat != null)
			seat.setMoney(money);
	}
}
