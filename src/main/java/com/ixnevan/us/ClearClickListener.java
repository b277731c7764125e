package com.ixnevan.us;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
	final FriendListActivity activity;

	ClearClickListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.searchInput.setText("");
	}
}
