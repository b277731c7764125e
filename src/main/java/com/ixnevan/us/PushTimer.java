package com.ixnevan.us;

import android.os.CountDownTimer;

/** Restarted by each push: a push still pending 5 s after its start lets the next one go on. */
final class PushTimer extends CountDownTimer {
	final LobbyActivity_3_2_19 activity;

	PushTimer(LobbyActivity_3_2_19 activity) {
		super(5000, 5000);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		synchronized (activity) {
			activity.pushPending = false;
			activity.notifyAll();
		}
	}
}
