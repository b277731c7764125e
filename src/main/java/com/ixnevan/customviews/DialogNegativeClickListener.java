/*
 * Forwards a press on the transparent dialog's negative button to the builder's negativeListener
 * with BUTTON_NEGATIVE; it does not dismiss the dialog.
 */
package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;

final class DialogNegativeClickListener implements View.OnClickListener {
	final DialogBuilder builder;
	final TransparentDialog dialog;

	DialogNegativeClickListener(DialogBuilder builder, TransparentDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
