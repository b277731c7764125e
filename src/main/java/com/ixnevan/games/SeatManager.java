package com.ixnevan.games;

import android.widget.RelativeLayout;

import com.ixnevan.customviews.GameSeatHolderView;
import com.ixnevan.customviews.SeatGeneral;

/** Places the seats in the table's seat area at their client positions. */
public final class SeatManager {
	final GameActivity activity;
	final RelativeLayout wrapper;

	SeatManager(GameActivity activity, RelativeLayout wrapper) {
		this.activity = activity;
		this.wrapper = wrapper;
	}

	public void addSeat(SeatGeneral seat) {
		wrapper.addView(seat, GameSeatHolderView.paramsAt(seat.position));
	}

	public void removeSeat(SeatGeneral seat) {
		wrapper.removeView(seat);
	}
}
