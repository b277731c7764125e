/*
 * A click asks LotteryMainActivity to select type 1.
 */
package com.ixnevan.games.lottery;

import android.view.View;

final class BacClickListener implements View.OnClickListener {
	final LotteryMainActivity activity;

	BacClickListener(LotteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectType(1);
	}
}
