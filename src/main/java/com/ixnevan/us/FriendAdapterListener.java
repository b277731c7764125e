package com.ixnevan.us;

import android.view.View;

import com.ixnevan.games.model.Friend;

/** A tap on a row chooses that friend; in the friend list (mode 0) the side bar then acts on it. */
final class FriendAdapterListener implements View.OnClickListener {
	final FriendListActivity activity;

	FriendAdapterListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View row) {
		activity.friendAdapter.selected = (Friend) row.getTag();
		activity.friendAdapter.notifyDataSetChanged();
		if (activity.mode == 0)
			activity.sidebar.setVisibility(View.VISIBLE);
	}
}
