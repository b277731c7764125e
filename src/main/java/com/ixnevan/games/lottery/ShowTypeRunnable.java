package com.ixnevan.games.lottery;

/** Lists an area's bet types in the grid, on its first district. */
final class ShowTypeRunnable implements Runnable {
	final LotteryMainActivity activity;
	final AreaInfo type;

	ShowTypeRunnable(LotteryMainActivity activity, AreaInfo type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void run() {
		activity.districtId = 0;
		activity.resultAdapter.setArea(type);
	}
}
