package com.ixnevan.us;

/** Enables the slider and the select button again, unless saved tables are still loading. */
final class RoomListDelayTask implements Runnable {
	final LobbyActivity_3_2_19 activity;

	RoomListDelayTask(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.cacheLoading)
			return;
		activity.selectTableButton.setEnabled(true);
		activity.sliderGallery.setEnabled(true);
	}
}
