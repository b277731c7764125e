package com.ixnevan.us;

import com.ixnevan.customviews.spinner.ActionMenuItem;
import com.ixnevan.customviews.spinner.FilterSpinnerItem;
import com.ixnevan.customviews.spinner.ItemSelectedListener;

/** The friend list's filters (ids 0 to 3: all, online, offline, playing) narrow the rows shown. */
final class FilterItemListener implements ItemSelectedListener {
	final FriendListActivity activity;

	FilterItemListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(FilterSpinnerItem item) {
		activity.selectedFilter = (ActionMenuItem) item;
		FriendListActivity.applyFilter(activity, prefix(item), activity.searchInput.getText().toString());
	}

	/** The adapter filter's prefix for the filter's id; none, and the invite screen's friend list (4), keep all. */
	static CharSequence prefix(FilterSpinnerItem item) {
		switch (item == null ? 0 : item.getFilterId()) {
		case 1:
			return FriendListActivity.FILTER_PREFIX_ONLINE;
		case 2:
			return FriendListActivity.FILTER_PREFIX_OFFLINE;
		case 3:
			return FriendListActivity.FILTER_PREFIX_PLAYING;
		default:
			return FriendListActivity.FILTER_PREFIX_ALL;
		}
	}
}
