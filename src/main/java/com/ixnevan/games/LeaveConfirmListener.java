/*
 * Confirm button of the leave dialog: closes the dialog, then calls checkLeave with leaveAction
 * still set, whereas cancel resets it to -1.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class LeaveConfirmListener implements DialogInterface.OnClickListener {
	final GameActivity activity;

	LeaveConfirmListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.checkLeave();
	}
}
