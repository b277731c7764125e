package com.ixnevan.games;

import android.os.CountDownTimer;

import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.SessionManager;
import com.ixnevan.network.message.ServerMessage;

/** While the table is open, every interval seconds: a lost connection connects and logs in again, which rejoins the table. */
final class CheckServerTimer extends CountDownTimer implements FriendsListener {
	CheckServerTimer(long interval) {
		super(Long.MAX_VALUE / 2, interval * 1000);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (!SessionManager.getInstance().isConnected())
			SessionManager.getInstance().connect(this);
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(ServerMessage message) {
	}

	@Override
	public void onMessage(String action, int code, String message) {
	}

	@Override
	public void onError(String message, int code) {
	}
}
