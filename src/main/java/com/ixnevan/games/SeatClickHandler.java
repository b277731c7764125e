/*
 * Opens the tapped seat's profile; the clicked view must be a SeatGeneral, since it is cast
 * directly.
 */
package com.ixnevan.games;

import android.view.View;

import com.ixnevan.customviews.SeatClickListener;
import com.ixnevan.customviews.SeatGeneral;

final class SeatClickHandler implements SeatClickListener {
	final GameActivity activity;

	SeatClickHandler(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showProfile((SeatGeneral) view);
	}
}
