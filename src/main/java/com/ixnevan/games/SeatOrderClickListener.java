/*
 * On a tap, only calls the activity's static onNoop and does nothing of its own.
 */
package com.ixnevan.games;

import android.view.View;

final class SeatOrderClickListener implements View.OnClickListener {
	final GameActivity activity;

	SeatOrderClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		GameActivity.onNoop();
	}
}
