/*
 * Lets the player stake money on one bet item of a match. onCreate reads the match id, group title
 * and item from the intent, shows the item and the player's money, and wires the amount watcher
 * and the confirm button. submitBet parses the amount and sends the bet request, and
 * PlaceBetHandler receives the reply.
 */
package com.ixnevan.games.football2014;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevan.network.api.ApiService;
import com.ixnevan.network.request.FriendsService;
import com.ixnevan.object.UserInfo;
import com.ixnevan.us.BaseActivity;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.CashFormatter;

/** A bet on one item of a match: the amount, the winnings it would bring, and its confirmation. */
public class MatchBetActivity extends BaseActivity {
	public static final String MATCH_ID = "com.ixnevan.games.football2014.MatchBetActivity.MATCH_ID";
	public static final String GROUP_TITLE = "com.ixnevan.games.football2014.MatchBetActivity.GROUP_TITLE";
	public static final String BET_ITEM = "com.ixnevan.games.football2014.MatchBetActivity.BET_ITEM";

	int matchId;
	BetItem betItem;
	EditText amountInput;
	TextView winningsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.football2014_bet);
		matchId = getIntent().getIntExtra(MATCH_ID, 0);
		// The item arrives as the Serializable extra that MatchActivity put under this key.
		betItem = (BetItem) getIntent().getSerializableExtra(BET_ITEM);
		((TextView) findViewById(R.id.football2014_bet_item)).setText(getString(R.string.football2014_bet_item,
				getIntent().getStringExtra(GROUP_TITLE), betItem.name, betItem.detail, betItem.rate));
		amountInput = (EditText) findViewById(R.id.football2014_bet_amount);
		// The hint shows the player's current money, formatted, as a guide for the amount.
		amountInput.setHint(getString(R.string.football2014_bet_amount, CashFormatter.format(app.getUserInfo().money)));
		// Each edit of the amount goes to a BetAmountWatcher holding this activity.
		amountInput.addTextChangedListener(new BetAmountWatcher(this));
		winningsView = (TextView) findViewById(R.id.football2014_bet_winnings);
		findViewById(R.id.football2014_bet_confirm).setOnClickListener(new BetConfirmClickListener(this));
	}

	/**
	 * Parses the whole field as a long, and any failure stops before a request is sent.
	 */
	final void submitBet() {
		long amount;
		try {
			// Empty text, separators such as "1,000" or a number beyond the long range throw
			// NumberFormatException.
			amount = Long.parseLong(amountInput.getText().toString());
		} catch (NumberFormatException e) {
			showMessage(getString(R.string.football2014_bet_no_amount));
			return;
		}
		// Progress is shown only once the amount has parsed, just before the request.
		showProgress(true);
		UserInfo user = app.getUserInfo();
		// Sends username, user id, match id, item id and amount; the reply goes to a
		// PlaceBetHandler holding this activity.
		ApiService.request("/apis/bongda/playbet", FriendsService.data("username", user.username, "id_user", user.userId,
				"id_match", matchId, "id_item", betItem.id, "money", amount), null, new PlaceBetHandler(this));
	}
}
