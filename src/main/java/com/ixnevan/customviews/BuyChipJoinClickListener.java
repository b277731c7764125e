/*
 * Confirms the buy-in: dismisses the dialog, then hands the join listener the chip amount for the
 * slider's position and the auto-buy state.
 */
package com.ixnevan.customviews;

import android.view.View;

final class BuyChipJoinClickListener implements View.OnClickListener {
	final BuyChipDialogBuilder builder;
	final FullscreenCloseDialog dialog;

	BuyChipJoinClickListener(BuyChipDialogBuilder builder, FullscreenCloseDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		// joinListener is not null-checked here, so it must be set before this button can be
		// pressed.
		builder.joinListener.onJoin(builder.chipAt(builder.seekBar.getProgress()), builder.autoBuyCheckBox.isChecked());
	}
}
