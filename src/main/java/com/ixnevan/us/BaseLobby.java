package com.ixnevan.us;

import android.view.View;

import com.ixnevan.customviews.v2.HeaderBar;
import com.ixnevan.customviews.v2.VipTextView;
import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.network.request.FriendsService;
import com.ixnevan.network.request.ServerActions;
import com.ixnevan.object.HomeGalleryItem;
import com.ixnevan.object.UserInfo;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.CashFormatter;
import com.ixnevan.utils.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A game's lobby: the header with the user, the game's info, the server's table pushes and joining a
 * table, which opens the game screen. It reconnects when it starts without a session. The subclass
 * lists the tables; the hooks here that do nothing are its to fill.
 */
public abstract class BaseLobby extends BaseActivity {

	protected HeaderBar headerBar;
	protected VipTextView avatarPanel;
	protected VipTextView cashPanel;
	protected View cashButton;
	/** The listener of the latest table list request. */
	protected FriendsListener tableListListener;
	private volatile boolean active;

	public void initViews() {
		headerBar = (HeaderBar) findViewById(R.id.lobby_header);
		avatarPanel = (VipTextView) findViewById(R.id.lobby_avatar);
		cashPanel = (VipTextView) findViewById(R.id.lobby_cash);
		cashButton = findViewById(R.id.lobby_cash_button);
	}

	public void bindListeners() {
	}

	public abstract void enterGame(HomeGalleryItem item);

	public abstract void onTableList(JSONArray data);

	@Override
	protected void onStart() {
		super.onStart();
		active = true;
		setLoading(true);
		UserInfo user = userSession.getCurrentUser();
		if (user != null) {
			avatarPanel.setText(user.username);
			cashPanel.setText(CashFormatter.format(user.money));
		}
		if (userSession.isLoggedIn())
			requestGameInfo();
		else
			userSession.connect(new LobbyLoginListener(this));
	}

	@Override
	protected void onStop() {
		active = false;
		super.onStop();
	}

	/** True from start to stop: the lobby takes the server's pushes. */
	public boolean isActive() {
		return active;
	}

	final void requestGameInfo() {
		HomeGalleryItem item = (HomeGalleryItem) getIntent().getSerializableExtra("com.iwin.homegalleryitem.id");
		userSession.send(ServerActions.GAME_INFO, FriendsService.data("gameid", item.getGameId()), new GameInfoCallback(this));
	}

	@Override
	public void onServerMessage(ServerMessage message) throws JSONException {
		if (UiUtils.matches(ServerActions.BLIND_PUSH, message.action))
			onPushData(message.getJson("blinds"), "server");
		else
			super.onServerMessage(message);
	}

	/** A game's tables by bet level, from the server ("server") or the saved list. */
	protected void onPushData(JSONObject data, String type) {
	}

	/** The game info's reply, on the network thread. */
	public void onGameInfoResult(ServerMessage msg) throws JSONException {
	}

	protected void setLoading(boolean loading) {
	}

	/** The session's state, when it changes: a failed reconnection gives its message and code. */
	public void onStateChanged(String state, int type) {
		showMessage(state);
	}

	/** Before the periodic refresh of the table list. */
	protected void onRefresh() {
	}

	/** The session is back (on the network thread): the game info is asked again. */
	public void onReconnect() {
		requestGameInfo();
	}

	/** Joins the table (seat -1: any); with openTable set, the game screen opens once joined. */
	public final void joinTable(String gameId, String tableId, int seat, boolean openTable, int flag) {
		showProgress(true);
		FriendsService.sendRequest(new JoinTableCallback(this, openTable), gameId, tableId, seat, flag);
	}
}
