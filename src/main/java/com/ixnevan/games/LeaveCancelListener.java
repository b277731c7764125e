package com.ixnevan.games;

import android.content.DialogInterface;

/** The leave dialog closed without leaving: no leave action is pending. */
class LeaveCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final GameActivity activity;

	LeaveCancelListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.leaveAction = -1;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.leaveAction = -1;
	}
}
