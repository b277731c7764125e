/*
 * A click on the bet tab passes view state 8 to LotteryMainActivity.setViewState.
 */
package com.ixnevan.games.lottery;

import android.view.View;

final class BetTabClickListener implements View.OnClickListener {
	final LotteryMainActivity activity;

	BetTabClickListener(LotteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setViewState(8);
	}
}
