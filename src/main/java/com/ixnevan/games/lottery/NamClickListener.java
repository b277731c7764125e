/*
 * A click asks LotteryMainActivity to select type 3.
 */
package com.ixnevan.games.lottery;

import android.view.View;

final class NamClickListener implements View.OnClickListener {
	final LotteryMainActivity activity;

	NamClickListener(LotteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectType(3);
	}
}
