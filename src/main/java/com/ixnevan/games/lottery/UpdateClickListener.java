/*
 * A click fetches the selected type's results again, dated at the current time.
 */
package com.ixnevan.games.lottery;

import android.view.View;

final class UpdateClickListener implements View.OnClickListener {
	final LotteryMainActivity activity;

	UpdateClickListener(LotteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.fetchResults(activity.selectedType, System.currentTimeMillis());
	}
}
