/*
 * A click closes the bet screen by finishing LotteryBetActivity.
 */
package com.ixnevan.games.lottery;

import android.view.View;

final class BetBackClickListener implements View.OnClickListener {
	final LotteryBetActivity activity;

	BetBackClickListener(LotteryBetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
