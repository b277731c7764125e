package com.ixnevan.us;

import android.view.View;

/** Touching the filter ends the search's editing. */
final class FilterClickListener implements View.OnClickListener {
	final FriendListActivity activity;

	FilterClickListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.searchInput.clearFocus();
	}
}
