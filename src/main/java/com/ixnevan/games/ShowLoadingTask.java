package com.ixnevan.games;

/** Shows the loading mark while a reply is awaited, and hides it otherwise. */
final class ShowLoadingTask implements Runnable {
	final GameActivity activity;

	ShowLoadingTask(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setLoadingVisible(activity.waiting);
	}
}
