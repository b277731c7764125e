package com.ixnevan.games.lottery;

/** An error reply to a results request: no result stays shown. */
final class ResultErrorRunnable implements Runnable {
	final LotteryMainActivity activity;

	ResultErrorRunnable(LotteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.resultLayout.removeAllViews();
	}
}
