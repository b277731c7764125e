/*
 * Forwards a press on the transparent dialog's neutral button to the builder's neutralListener
 * with BUTTON_NEUTRAL; it does not dismiss the dialog.
 */
package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;

final class DialogNeutralClickListener implements View.OnClickListener {
	final DialogBuilder builder;
	final TransparentDialog dialog;

	DialogNeutralClickListener(DialogBuilder builder, TransparentDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
	}
}
