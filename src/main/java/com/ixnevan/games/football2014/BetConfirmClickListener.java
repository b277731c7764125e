package com.ixnevan.games.football2014;

import android.view.View;

/**
 * On bet confirm button clicked
 */
final class BetConfirmClickListener implements View.OnClickListener {

	/**
	 * Enclosing instance object
	 */
	final MatchBetActivity activity;
	
	/**
	 * Constructor
	 * @param _activity
	 * @see #onClick(View)
	 */
	BetConfirmClickListener(MatchBetActivity _activity) {
		activity = _activity;
	}
	
	/**
	 * On button clicked
	 */
	@Override
	public final void onClick(View v) {
		// Each click calls submitBet. Nothing in this listener blocks repeated clicks.
		activity.submitBet();
	}
}
