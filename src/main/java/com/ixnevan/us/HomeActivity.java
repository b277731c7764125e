package com.ixnevan.us;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevan.games.football2014.MatchActivity;
import com.ixnevan.games.lottery.LotteryMainActivity;
import com.ixnevan.network.request.ServerActions;
import com.ixnevan.object.HomeGalleryItem;
import com.ixnevan.object.UserInfo;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.CashFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start: connects, logs in as a guest and lists the server's games; a tap opens the game's lobby, the lottery or
 * a football match. "Friends" opens the user's friends.
 */
public class HomeActivity extends BaseActivity {
	/** Set by a game table going home: whether the saved account is a real one. */
	public static boolean realAccount;

	TextView statusView;
	LinearLayout gameList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		statusView = (TextView) findViewById(R.id.home_status);
		gameList = (LinearLayout) findViewById(R.id.home_games);
	}

	@Override
	protected void onStart() {
		super.onStart();
		userSession.setCurrentActivity(this);
		if (userSession.isLoggedIn()) {
			requestGames();
		} else {
			statusView.setText(R.string.home_connecting);
			userSession.connect(new HomeLoginListener(this));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		userSession.setCurrentActivity(null);
	}

	final void requestGames() {
		userSession.send(ServerActions.GAME_LIST, null, new GameListListener(this));
	}

	/** Runs on the main thread: the user's name and money, and a button for each game. */
	final void showGames(JSONArray games) throws JSONException {
		UserInfo user = userSession.getCurrentUser();
		statusView.setText(getString(R.string.home_welcome, user.username, CashFormatter.format(user.money)));
		gameList.removeAllViews();
		GameClickListener listener = new GameClickListener(this);
		for (int i = 0; i < games.length(); i++) {
			JSONObject game = games.getJSONObject(i);
			Button button = new Button(this);
			button.setText(game.getString("name"));
			button.setTag(new HomeGalleryItem(game.optString("icon"), game.getString("id"), game.getString("name"), i));
			button.setOnClickListener(listener);
			gameList.addView(button);
		}
	}

	final void showFailure(String message) {
		statusView.setText(getString(R.string.home_offline, message));
	}

	final void openLobby(HomeGalleryItem item) {
		String id = item.getGameId();
		if (id.startsWith("BONGDA")) {
			startActivity(new Intent(this, MatchActivity.class).putExtra(MatchActivity.MATCH_ID, Integer.parseInt(id.substring(6))));
			return;
		}
		// The lottery is a screen of its own, not a game with tables.
		Intent intent = new Intent(this, "XOSO".equals(id) ? LotteryMainActivity.class : LobbyActivity_3_2_19.class);
		intent.putExtra("com.iwin.homegalleryitem.id", item);
		startActivity(intent);
	}

	/** The "Friends" button's android:onClick. */
	public void openFriends(View view) {
		startActivity(new Intent(this, FriendListActivity.class).putExtra("com.ixnevan.friendlistactivity.mode", 0));
	}
}
