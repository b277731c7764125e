/*
 * A click closes the main lottery screen by finishing LotteryMainActivity.
 */
package com.ixnevan.games.lottery;

import android.view.View;

final class MainBackClickListener implements View.OnClickListener {
	final LotteryMainActivity activity;

	MainBackClickListener(LotteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
