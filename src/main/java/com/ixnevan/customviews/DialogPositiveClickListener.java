/*
 * Forwards a press on the transparent dialog's positive button to the builder's positiveListener
 * with BUTTON_POSITIVE; it does not dismiss the dialog.
 */
package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;

final class DialogPositiveClickListener implements View.OnClickListener {
	final DialogBuilder builder;
	final TransparentDialog dialog;

	DialogPositiveClickListener(DialogBuilder builder, TransparentDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
