package com.ixnevan.games.football2014;

import android.content.DialogInterface;

/** Closes the alert and the match screen, which has no bets to show. */
final class EmptyRatesListener implements DialogInterface.OnClickListener {
	final MatchViewsUpdater updater;

	EmptyRatesListener(MatchViewsUpdater updater) {
		this.updater = updater;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.activity.finish();
	}
}
