package com.ixnevan.games;

import android.view.View;

/** A tap on an empty seat slot: sits down there (mode 0), or, seated, invites a friend to its server seat (mode 1). */
final class SeatEffectCallback implements View.OnClickListener {
	final GameActivity activity;
	final int mode;
	final int position;

	SeatEffectCallback(GameActivity activity, int mode, int position) {
		this.activity = activity;
		this.mode = mode;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (mode == 0)
			activity.selectSeat(position);
		else
			activity.openFriendList(activity.calcServerSeat(activity.seats.elements().nextElement(), position));
	}
}
