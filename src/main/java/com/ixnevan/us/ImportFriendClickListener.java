/*
 * Each tap builds a new import confirmation dialog through the friend list screen's static factory
 * and shows it.
 */
package com.ixnevan.us;

import android.view.View;

final class ImportFriendClickListener implements View.OnClickListener {
	final FriendListActivity activity;

	ImportFriendClickListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FriendListActivity.createImportConfirmDialog(activity).show();
	}
}
