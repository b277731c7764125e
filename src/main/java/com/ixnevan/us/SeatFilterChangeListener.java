package com.ixnevan.us;

import com.ixnevan.customviews.v2.FilterPanel;

/** Applies the lobby's filters, the seat filter always among them, and lists the tables again. */
final class SeatFilterChangeListener implements FilterPanel.OnChangeListener {
	final LobbyActivity_3_2_19 activity;

	SeatFilterChangeListener(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	@Override
	public void onFilterChanged() {
		activity.filterSeat = activity.seatFilter.getSelectedSeat();
		FilterChangeListener.apply(activity);
	}
}
