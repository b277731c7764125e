package com.ixnevan.games.football2014;

import android.view.View;

/** A tap on a score bet opens the bet on it. */
final class ScoreBetClickListener implements View.OnClickListener {
	final MatchViewsUpdater updater;
	final BetItem item;

	ScoreBetClickListener(MatchViewsUpdater updater, BetItem item) {
		this.updater = updater;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		updater.activity.onBetSlotClick(updater.activity.scoreGroup, item);
	}
}
