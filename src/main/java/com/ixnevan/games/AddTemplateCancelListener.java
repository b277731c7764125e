/*
 * On cancel, for example a back press, dismisses the same dialog that was cancelled.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class AddTemplateCancelListener implements DialogInterface.OnCancelListener {
	final GameActivity activity;

	AddTemplateCancelListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
