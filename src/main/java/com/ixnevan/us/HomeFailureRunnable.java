/*
 * Carries a login failure message so that, run on the UI thread, the home screen shows it as its
 * offline status.
 */
package com.ixnevan.us;

final class HomeFailureRunnable implements Runnable {
	final HomeActivity activity;
	final String message;

	HomeFailureRunnable(HomeActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		activity.showFailure(message);
	}
}
