package com.ixnevan.us;

import android.os.CountDownTimer;

/** Asks for the table list again a minute after the last list came; a stopped lobby waits another minute. */
final class RefreshTimer extends CountDownTimer {
	final LobbyActivity_3_2_19 activity;

	RefreshTimer(LobbyActivity_3_2_19 activity) {
		super(60000, 60000);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		if (!activity.isActive()) {
			start();
			return;
		}
		activity.onRefresh();
		activity.refreshRoomList();
	}
}
