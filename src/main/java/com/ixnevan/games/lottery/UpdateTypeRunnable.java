package com.ixnevan.games.lottery;

/** The area's button tapped again on the bet tab: bets go to the area's next district. */
final class UpdateTypeRunnable implements Runnable {
	final LotteryMainActivity activity;
	final AreaInfo type;

	UpdateTypeRunnable(LotteryMainActivity activity, AreaInfo type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void run() {
		activity.districtId = (activity.districtId + 1) % type.items.length;
		activity.resultAdapter.notifyDataSetChanged();
	}
}
