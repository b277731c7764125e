package com.ixnevan.us;

import com.ixnevan.customviews.v2.FilterPanel;

/** Applies the lobby's filters (the seat filter where the game has one) and lists the tables again. */
final class FilterChangeListener implements FilterPanel.OnChangeListener {
	final LobbyActivity_3_2_19 activity;

	FilterChangeListener(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	@Override
	public void onFilterChanged() {
		if (activity.seatFilter != null)
			activity.filterSeat = activity.seatFilter.getSelectedSeat();
		apply(activity);
	}

	static void apply(LobbyActivity_3_2_19 activity) {
		activity.filterEmptyTables = activity.emptyTableFilter.isChecked();
		activity.filterFullTables = activity.fullTableFilter.isChecked();
		activity.updateRoomList();
	}
}
