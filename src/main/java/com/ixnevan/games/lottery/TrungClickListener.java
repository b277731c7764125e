/*
 * A click asks LotteryMainActivity to select type 2.
 */
package com.ixnevan.games.lottery;

import android.view.View;

final class TrungClickListener implements View.OnClickListener {
	final LotteryMainActivity activity;

	TrungClickListener(LotteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectType(2);
	}
}
