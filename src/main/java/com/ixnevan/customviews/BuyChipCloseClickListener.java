/*
 * Closes the buy-in dialog from its close button, then reports the close to the builder's cancel
 * listener as a negative press.
 */
package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;

final class BuyChipCloseClickListener implements View.OnClickListener {
	final BuyChipDialogBuilder builder;
	final FullscreenCloseDialog dialog;

	BuyChipCloseClickListener(BuyChipDialogBuilder builder, FullscreenCloseDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		// The cancel listener is optional; without one the press only dismisses.
		if (builder.cancelListener != null)
			builder.cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
