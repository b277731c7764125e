/*
 * When run, turns the activity's waiting state off; both constructors only store the activity.
 */
package com.ixnevan.games;

class FailureRunnable implements Runnable {
	final GameActivity activity;

	FailureRunnable(GameRequestCallback parent) {
		this(parent.activity);
	}

	FailureRunnable(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setWaiting(false);
	}
}
