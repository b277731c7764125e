/*
 * Shows the lottery_bet_no_money string as a message on the bet screen.
 */
package com.ixnevan.games.lottery;

import com.ixnevan.us.dev3221.R;

final class NoMoneyRunnable implements Runnable {
	final LotteryBetActivity activity;

	NoMoneyRunnable(LotteryBetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showMessage(activity.getString(R.string.lottery_bet_no_money));
	}
}
