/*
 * Hands the given interval to the activity's signalLevel view when run.
 */
package com.ixnevan.games;

final class SignalUpdateTask implements Runnable {
	final GameActivity activity;
	final long interval;

	SignalUpdateTask(GameActivity activity, long interval) {
		this.activity = activity;
		this.interval = interval;
	}

	@Override
	public void run() {
		activity.signalLevel.setInterval(interval);
	}
}
