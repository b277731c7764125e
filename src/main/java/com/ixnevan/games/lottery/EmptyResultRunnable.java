package com.ixnevan.games.lottery;

import com.ixnevan.us.dev3221.R;

/** A date without results: says so in the result layout, and the header shows that date and area. */
final class EmptyResultRunnable implements Runnable {
	final LotteryMainActivity activity;
	final String date;
	final int areaId;

	EmptyResultRunnable(LotteryMainActivity activity, String date, int areaId) {
		this.activity = activity;
		this.date = date;
		this.areaId = areaId;
	}

	@Override
	public void run() {
		activity.resultLayout.removeAllViews();
		ShowResultRunnable.addLine(activity.resultLayout, activity.getString(R.string.lottery_result_empty));
		activity.resultHeader.setResults(date, areaId, null);
	}
}
