/*
 * A click on the result tab passes view state 4 to LotteryMainActivity.setViewState.
 */
package com.ixnevan.games.lottery;

import android.view.View;

final class ResultTabClickListener implements View.OnClickListener {
	final LotteryMainActivity activity;

	ResultTabClickListener(LotteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setViewState(4);
	}
}
