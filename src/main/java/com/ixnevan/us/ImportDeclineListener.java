/*
 * Negative button of the contact import dialog; it keeps the friend list screen but acts only on
 * the dialog passed in.
 */
package com.ixnevan.us;

import android.content.DialogInterface;

/** Declining closes the dialog, and nothing else. */
class ImportDeclineListener implements DialogInterface.OnClickListener {
	final FriendListActivity activity;

	ImportDeclineListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
