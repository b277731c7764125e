/*
 * Shows one match's betting rates. onCreate finds the four group layouts and the seven bet slots,
 * shows progress and requests the rates for the match id, and MatchRatesHandler receives the reply
 * with this activity. Each slot reports taps back to onBetSlotClick, which opens MatchBetActivity
 * with the match id, the group's title and the tapped item. createAlertDialog gives callers a
 * one-button alert that cannot be dismissed by cancelling.
 */
package com.ixnevan.games.football2014;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnevan.customviews.ChatDialog;
import com.ixnevan.customviews.CloseTopDialogBuilder;
import com.ixnevan.games.football2014.customviews.BetSlotListener;
import com.ixnevan.network.api.ApiService;
import com.ixnevan.network.request.FriendsService;
import com.ixnevan.us.BaseActivity;
import com.ixnevan.us.dev3221.R;

/** A match's odds: its handicap, over/under, three-way and score bets; a tap on one opens the bet on it. */
public class MatchActivity extends BaseActivity implements BetSlotListener {
	/**
	 * Intent extra key under which the caller passes the match id.
	 */
	public static final String MATCH_ID = "com.ixnevan.games.football2014.MatchActivity.MATCH_ID";

	/**
	 * The id used both in the rates request and in the bet screen's intent.
	 */
	int matchId;
	BetGroup handicapGroup;
	BetGroup overUnderGroup;
	BetGroup threeWayGroup;
	BetGroup scoreGroup;
	View handicapLayout;
	View overUnderLayout;
	View threeWayLayout;
	View scoreLayout;
	BetSlotHolder handicapHomeSlot;
	BetSlotHolder handicapAwaySlot;
	BetSlotHolder overUnderFirstSlot;
	BetSlotHolder overUnderSecondSlot;
	BetSlotHolder threeWayFirstSlot;
	BetSlotHolder threeWaySecondSlot;
	BetSlotHolder threeWayThirdSlot;
	LinearLayout homeWinScoreLayout;
	LinearLayout drawScoreLayout;
	LinearLayout awayWinScoreLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.football2014_match);
		// Without the extra, the id is 0 and is still sent in the request.
		matchId = getIntent().getIntExtra(MATCH_ID, 0);
		handicapLayout = findViewById(R.id.football2014_handicap);
		overUnderLayout = findViewById(R.id.football2014_overunder);
		threeWayLayout = findViewById(R.id.football2014_threeway);
		scoreLayout = findViewById(R.id.football2014_score);
		handicapHomeSlot = slot(R.id.football2014_handicap_home);
		handicapAwaySlot = slot(R.id.football2014_handicap_away);
		overUnderFirstSlot = slot(R.id.football2014_overunder_first);
		overUnderSecondSlot = slot(R.id.football2014_overunder_second);
		threeWayFirstSlot = slot(R.id.football2014_threeway_first);
		threeWaySecondSlot = slot(R.id.football2014_threeway_second);
		threeWayThirdSlot = slot(R.id.football2014_threeway_third);
		homeWinScoreLayout = (LinearLayout) findViewById(R.id.football2014_score_home);
		drawScoreLayout = (LinearLayout) findViewById(R.id.football2014_score_draw);
		awayWinScoreLayout = (LinearLayout) findViewById(R.id.football2014_score_away);
		// Progress is shown before the rates request is sent.
		showProgress(true);
		// The match id goes as "id_match"; the reply is delivered to a MatchRatesHandler holding
		// this activity.
		ApiService.request("/apis/bongda/getrates", FriendsService.data("id_match", matchId), null, new MatchRatesHandler(this));
	}

	/**
	 * Wraps a slot's layout in a BetSlotHolder whose taps come back to onBetSlotClick.
	 */
	private BetSlotHolder slot(int id) {
		BetSlotHolder holder = new BetSlotHolder((LinearLayout) findViewById(id));
		holder.setClickHandler(this);
		return holder;
	}

	/**
	 * Because the dialog cannot be cancelled, only its OK button closes it, and that button runs
	 * the given listener.
	 */
	final ChatDialog createAlertDialog(String message, DialogInterface.OnClickListener listener) {
		return new CloseTopDialogBuilder(this).setMessage(message).setCancelable(false)
				.setPositiveButton(getString(R.string.general_ok), listener).create();
	}

	@Override
	public void onBetSlotClick(BetGroup group, BetItem item) {
		// The three extras use MatchBetActivity's own keys, which its onCreate reads back.
		Intent intent = new Intent(this, MatchBetActivity.class);
		intent.putExtra(MatchBetActivity.MATCH_ID, matchId);
		intent.putExtra(MatchBetActivity.GROUP_TITLE, group.title);
		// BetItem is Serializable, so the whole item travels in the intent.
		intent.putExtra(MatchBetActivity.BET_ITEM, item);
		startActivity(intent);
	}
}
