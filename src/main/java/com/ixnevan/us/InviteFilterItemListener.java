package com.ixnevan.us;

import com.ixnevan.customviews.spinner.ActionMenuItem;
import com.ixnevan.customviews.spinner.FilterSpinnerItem;
import com.ixnevan.customviews.spinner.ItemSelectedListener;
import com.ixnevan.network.request.FriendsService;

/** The invite screen's filters ask the server again: online friends only (id 1) sends 0, the friend list 1. */
final class InviteFilterItemListener implements ItemSelectedListener {
	final FriendListActivity activity;

	InviteFilterItemListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(FilterSpinnerItem item) {
		activity.selectedFilter = (ActionMenuItem) item;
		activity.showLoading();
		FriendsService.requestFriends(activity.friendsCallback, "", item.getFilterId() == 1 ? 0 : 1, 100);
	}
}
