package com.ixnevan.games.lottery;

import com.ixnevan.us.dev3221.R;

/** A date without results: says so in the result layout. */
final class EmptyResultRunnable implements Runnable {
	final LotteryMainActivity activity;

	EmptyResultRunnable(LotteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.resultLayout.removeAllViews();
		ShowResultRunnable.addLine(activity.resultLayout, activity.getString(R.string.lottery_result_empty));
	}
}
