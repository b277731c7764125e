/*
 * Confirm button of the contact import dialog: dismisses the dialog first, then has the friend
 * list screen import the contacts.
 */
package com.ixnevan.us;

import android.content.DialogInterface;

final class ImportAcceptListener implements DialogInterface.OnClickListener {
	final FriendListActivity activity;

	ImportAcceptListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.importContacts();
	}
}
