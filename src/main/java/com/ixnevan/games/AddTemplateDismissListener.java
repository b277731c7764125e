/*
 * Runs whenever the dialog closes, however it was closed. It asks the input manager to hide the
 * soft keyboard tied to the dialog window's token.
 */
package com.ixnevan.games;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

/** Hides the keyboard that the add-template dialog opened. */
final class AddTemplateDismissListener implements DialogInterface.OnDismissListener {
	final GameActivity activity;
	final InputMethodManager imm;
	final Dialog dialog;

	AddTemplateDismissListener(GameActivity activity, InputMethodManager imm, Dialog dialog) {
		this.activity = activity;
		this.imm = imm;
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// Skipped when no input manager was supplied; the token comes from the stored dialog, not
		// from the interface argument.
		if (imm != null)
			imm.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0);
	}
}
