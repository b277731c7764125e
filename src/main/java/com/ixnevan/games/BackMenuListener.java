package com.ixnevan.games;

import com.ixnevan.customviews.spinner.FilterSpinnerItem;
import com.ixnevan.customviews.spinner.ItemSelectedListener;

/** The table menu's choice: item 0 stands up (leave action 2), 1 leaves (0), 2 goes home (1). */
final class BackMenuListener implements ItemSelectedListener {
	private static final int[] LEAVE_ACTIONS = {2, 0, 1};
	final GameActivity activity;

	BackMenuListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(FilterSpinnerItem item) {
		activity.leaveAction = LEAVE_ACTIONS[item.getFilterId()];
		activity.checkLeave();
	}
}
