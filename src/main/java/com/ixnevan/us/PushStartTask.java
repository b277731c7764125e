package com.ixnevan.us;

import android.view.View;

import com.ixnevan.us.dev3221.R;

/** A push begins: the list shows, the push timer restarts; the first push starts the refresh timer. */
final class PushStartTask implements Runnable {
	final LobbyActivity_3_2_19 activity;

	PushStartTask(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.lobby_loading).setVisibility(View.GONE);
		activity.tableListScroll.setVisibility(View.VISIBLE);
		activity.pushTimer.cancel();
		activity.pushTimer.start();
		if (activity.initialPush) {
			LobbyActivity_3_2_19.clearInitialPush(activity);
			activity.refreshTimer.start();
		}
	}
}
