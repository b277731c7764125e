/*
 * A click on the confirm button asks LotteryBetActivity to place the bet.
 */
package com.ixnevan.games.lottery;

import android.view.View;

final class LotteryConfirmClickListener implements View.OnClickListener {
	final LotteryBetActivity activity;

	LotteryConfirmClickListener(LotteryBetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.placeBet();
	}
}
